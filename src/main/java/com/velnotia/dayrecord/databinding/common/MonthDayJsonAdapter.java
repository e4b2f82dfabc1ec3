package com.velnotia.dayrecord.databinding.common;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

import java.io.IOException;

/**
 * 日期：服务端的毫秒时间戳显示为 MM月dd日
 * <p>
 * For String bean fields through {@code @JsonAdapter}. Reads a date sent as epoch milliseconds and
 * keeps it as local-time "MM月dd日" text, e.g. 1590969600000 becomes "06月01日" in UTC+8. A JSON
 * string is already display text (for example what this adapter wrote) and is kept as it is; the
 * field is written back as that text. Nulls are handled by {@code @JsonAdapter}'s null-safe
 * wrapping.
 */
public class MonthDayJsonAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NUMBER) {
            return StringUtil.getMonthDay(in.nextLong());
        }
        return in.nextString();
    }
}
