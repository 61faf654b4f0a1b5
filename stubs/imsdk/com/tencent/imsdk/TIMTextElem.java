// Stand-in for the Tencent IM SDK (com.tencent.imsdk): text element of a message.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    public TIMTextElem(String text) {
        super(1, text);
    }

    public String getText() {
        return data;
    }

    public void setText(String text) {
        data = text;
    }
}
