package com.velnotia.dayrecord.databinding.common;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

import java.io.IOException;

/**
 * 数字：保留两位小数，千分位
 * <p>
 * For String bean fields through {@code @JsonAdapter}. Reads a number and keeps it as text with
 * exactly two decimals (half-up) and grouping commas, e.g. 8500 becomes "8,500.00" and 0.125
 * becomes "0.13". A JSON string is already display text (for example what this adapter wrote) and
 * is kept as it is; the field is written back as that text. Nulls are handled by
 * {@code @JsonAdapter}'s null-safe wrapping.
 */
public class Number2JsonAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NUMBER) {
            return StringUtil.getNumber(in.nextDouble(), 2);
        }
        return in.nextString();
    }
}
