package com.velnotia.dayrecord.databinding.common;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

import java.io.IOException;

/**
 * 金额：元换算为万元，保留两位小数，千分位
 * <p>
 * For String bean fields through {@code @JsonAdapter}. Reads an amount in yuan and keeps it as
 * text in 万 (ten thousands) with exactly two decimals (half-up) and grouping commas, e.g.
 * 123456789 becomes "12,345.68". A JSON string is already display text (for example what this
 * adapter wrote) and is kept as it is; the field is written back as that text. Nulls are handled
 * by {@code @JsonAdapter}'s null-safe wrapping.
 */
public class NumberWJsonAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NUMBER) {
            return StringUtil.getNumber(in.nextDouble() / 10000, 2);
        }
        return in.nextString();
    }
}
