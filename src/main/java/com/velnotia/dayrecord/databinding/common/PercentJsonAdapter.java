package com.velnotia.dayrecord.databinding.common;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

import java.io.IOException;

/**
 * 比例：小数显示为百分数，最多两位小数
 * <p>
 * For String bean fields through {@code @JsonAdapter}. Reads a ratio sent as a fraction and keeps
 * it as percent text with at most two decimals, e.g. 0.1234 becomes "12.34%", -1 becomes "-100%"
 * and 0.05 becomes "5%". A JSON string is already display text (for example what this adapter
 * wrote) and is kept as it is; the field is written back as that text. Nulls are handled by
 * {@code @JsonAdapter}'s null-safe wrapping.
 */
public class PercentJsonAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NUMBER) {
            return StringUtil.getPercent(in.nextDouble(), 2);
        }
        return in.nextString();
    }
}
