package com.zalrerix.zsj.feige.utils.httputils.net;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = GsonBuilderUtil.create();

    /**
     * Reads a JSON body into the given bean. An empty or null body gives null; a body that does
     * not fit the bean throws JsonSyntaxException.
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }
}
