// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.enums;

public enum ToastMode {
    SHORT, LONG
}
