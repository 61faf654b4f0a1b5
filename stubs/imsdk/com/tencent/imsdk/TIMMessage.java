// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the element list behind a V2TIMMessage.
package com.tencent.imsdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TIMMessage implements Serializable {
    private final List<TIMElem> elems = new ArrayList<>();

    public void addElement(TIMElem elem) {
        elems.add(elem);
    }

    /** Null when i is out of range. */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }
}
