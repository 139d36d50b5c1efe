/*
 * Turns any object's own declared fields into JSON text by reflection; inherited fields are not
 * read.
 */
package com.weltania.android.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

public class BRJson {

    /**
     * @return the bean's fields as a JSON text, for the logs
     */
    public static String toJson(Object bean) {
        JSONObject json = new JSONObject();
        for (Field field : bean.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            try {
                json.put(field.getName(), field.get(bean));
            } catch (IllegalAccessException | JSONException e) {
                // A field that fails is logged and skipped, and the remaining fields still go in.
                BRLogger.d("toJson: %s", e);
            }
        }
        return json.toString();
    }
}
