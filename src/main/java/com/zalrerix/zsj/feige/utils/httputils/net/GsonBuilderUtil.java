/*
 * Builds a Gson that routes Date fields through DateSerializer and DateDeserializer, with the long
 * DateFormat style as its date format; each call returns a new Gson.
 */
package com.zalrerix.zsj.feige.utils.httputils.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.util.Date;

public class GsonBuilderUtil {

    public static Gson create() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateSerializer())
                .setDateFormat(DateFormat.LONG);
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer())
                .setDateFormat(DateFormat.LONG);
        return gsonBuilder.create();
    }

}
