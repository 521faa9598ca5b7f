// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.util.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Takes a reply body and parses it into the subclass's type argument.
 */
public abstract class NetCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onFailure(String error);

    public void onSuccess(String body) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T result;
        try {
            result = new Gson().fromJson(body, type);
        } catch (JsonParseException e) {
            onFailure(e.toString());
            return;
        }
        onSuccess(result);
    }
}
