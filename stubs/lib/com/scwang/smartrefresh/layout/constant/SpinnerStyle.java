// Pull-to-refresh 1.x stand-in (not served): how a footer moves.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
