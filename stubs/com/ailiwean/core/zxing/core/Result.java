/* Stand-in for NBZxing (com.ailiwean.core), which the registry does not serve: the result of decoding
 * an image file, holding the text that zxing read from the code. */
package com.ailiwean.core.zxing.core;

public class Result {
    private final String text;

    public Result(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
