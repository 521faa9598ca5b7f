// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.enums;

public enum HttpMethod {
    GET, POST, PUT, DELETE, UPLOAD, UPLOAD_PROGRESS, POST_RAW
}
