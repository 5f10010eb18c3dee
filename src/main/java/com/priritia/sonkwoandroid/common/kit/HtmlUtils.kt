/*
 * Wraps an HTML fragment in a full page whose style block sets the font, size, padding, word
 * wrapping and image width. Both builders return null for empty content, so callers can skip
 * display. The second builder also sets a text color. The fragment is first placed in its own
 * html/body wrapper, and that wrapper is then inserted into the outer body.
 */
package com.priritia.sonkwoandroid.common.kit

object HtmlUtils {

    fun String?.isEmptyHtml(): Boolean {
        // Null, blank or exactly "<p></p>" counts as empty; "<p> </p>" or "<p></p>" with
        // surrounding whitespace does not.
        return this.isNullOrBlank() || this == "<p></p>"
    }

    fun addHtmlBody(data: String?, size: Float): String? {
        if (data.isEmptyHtml()) {
            return null
        }
        val webContent = data
        // The Float size is put in as written, so 14f becomes "font-size:14.0px". Images are
        // stretched to the body width minus 10px, which matches the 5px padding on each side.
        val webFontSize = "<style> " +
                "body {" +
                "font-family: Arial, sans-serif;" +
                "font-size:${size}px;" +
                "padding:5px;" +
                "word-wrap: break-word;" +
                "}" +
                "img {" +
                "width: calc(100% - 10px);" +
                "height: auto;" +
                "display: block;" +
                "}" +
                "</style>"
        val webBody = "<html><body>$webContent</body></html>"
        val html = "<html>" +
                "<head>$webFontSize</head>" +
                "<body>$webBody</body></html>"

        return html;

    }

    /**
     * colorStr goes straight into the CSS color rule, so it must already be a valid CSS color such
     * as "#101012".
     */
    fun addHtmlBody2(data: String?, size: Float, colorStr: String = "#101012"): String? {
        if (data.isEmptyHtml()) {
            return null
        }
        val webContent = data
        val webFontSize = "<style> " +
                "body {" +
                "font-family: Arial, sans-serif;" +
                "font-size:${size}px;" +
                "color:$colorStr;" +
                "padding:5px;" +
                "word-wrap: break-word;" +
                "}" +
                "img {" +
                "width: calc(100% - 10px);" +
                "height: auto;" +
                "display: block;" +
                "}" +
                "</style>"
        val webBody = "<html><body>$webContent</body></html>"
        val html = "<html>" +
                "<head>$webFontSize</head>" +
                "<body>$webBody</body></html>"

        return html;
    }
}
