// Stand-in for the MaterialStyledDialogs library (not served here): the dialog's header styles.
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    HEADER_WITH_TITLE
}
