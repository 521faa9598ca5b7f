// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.model.base;

public interface IModel {
    interface CallBackListener {
        void onSuccess(Object data);

        void onFailure(String desc);
    }
}
