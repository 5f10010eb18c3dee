/*
 * Function object turning a UsageHintModel into its hintStr, usable wherever a hint-to-text
 * mapping is passed.
 */
package com.obnotro.base.dal.endpoints.forum.response

// Maps a usage hint to its text, empty when it has none
internal object UsageHintTextOrEmpty : (UsageHintModel) -> CharSequence {
    /**
     * A null hintStr yields an empty string, so joining hints never prints "null".
     */
    override fun invoke(it: UsageHintModel): CharSequence {
        return it.hintStr ?: ""
    }
}
