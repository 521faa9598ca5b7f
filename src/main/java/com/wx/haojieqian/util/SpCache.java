/*
 * Stores any object with Java serialization. put writes the object to bytes, Base64-encodes them
 * and saves the string under the key in the private haojieqian_cache preferences; get reverses
 * these steps. The preferences are fetched through MainApplication on every call, so its onCreate
 * must have run first.
 */
package com.wx.haojieqian.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.wx.haojieqian.common.MainApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable values in SharedPreferences, so they survive a restart of the app.
 */
public class SpCache {

    private static final SpCache instance = new SpCache();

    public static SpCache getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return MainApplication.getInstance().getSharedPreferences("haojieqian_cache", Context.MODE_PRIVATE);
    }

    public void put(String key, Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            // A value that cannot be written makes the call fail, and nothing is saved.
            throw new IllegalArgumentException("not serializable: " + key, e);
        }
        // apply returns before the write reaches the disk.
        sp().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
    }

    public Object get(String key) {
        String value = sp().getString(key, null);
        // A missing key gives null, and so does a stored value that cannot be read back, after a
        // log line.
        if (value == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.e("SpCache", "unreadable value: " + key, e);
            return null;
        }
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
