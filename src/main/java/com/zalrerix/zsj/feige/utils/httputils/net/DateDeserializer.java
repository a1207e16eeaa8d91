/*
 * Gson deserializer for Date that accepts epoch milliseconds or one of three local-time text
 * patterns, tried from the most precise to the least.
 */
package com.zalrerix.zsj.feige.utils.httputils.net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads a Date from epoch milliseconds (number or numeric string) or from text such as
 * "2024-05-01 08:30:00" or "2024-05-01". An empty string gives null.
 */
public class DateDeserializer implements JsonDeserializer<Date> {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String text = json.getAsString().trim();
        if (text.isEmpty()) {
            return null;
        }
        // An all-digit value, optionally negative, is epoch milliseconds: "86400000" gives one day
        // after the epoch. A value too large for a long makes parseLong throw
        // NumberFormatException.
        if (text.matches("-?\\d+")) {
            return new Date(Long.parseLong(text));
        }
        for (String pattern : PATTERNS) {
            try {
                // A new formatter is made for each attempt because SimpleDateFormat is not
                // thread-safe. parse accepts a leading match, so the longest pattern must come
                // first to keep the time part. Text is read in the device's default time zone.
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            } catch (ParseException ignored) {
            }
        }
        throw new JsonParseException("Unparseable date: " + text);
    }
}
