package com.velnotia.dayrecord.databinding.common;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

import java.io.IOException;

/**
 * 数字：取整，千分位
 * <p>
 * For String bean fields through {@code @JsonAdapter}. Reads a number and keeps it as text rounded
 * half-up to a whole number with grouping commas, e.g. -1000 becomes "-1,000" and 12.5 becomes
 * "13". A JSON string is already display text (for example what this adapter wrote) and is kept as
 * it is; the field is written back as that text. Nulls are handled by {@code @JsonAdapter}'s
 * null-safe wrapping.
 */
public class NumberJsonAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NUMBER) {
            return StringUtil.getNumber(in.nextDouble(), 0);
        }
        return in.nextString();
    }
}
