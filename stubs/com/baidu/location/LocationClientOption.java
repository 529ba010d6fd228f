// Stand-in for the Baidu location options. Only the address switch matters: the stand-in always
// answers once per start, in bd09ll.
package com.baidu.location;

public class LocationClientOption {

    boolean needAddress;

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    /**
     * This stub ignores the span. In the SDK, a span of 1000 ms or more repeats fixes.
     */
    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
