/*
 * Homepage sub-page tabs, each with a lookup key and display title, plus lookup from key to tab.
 */
package com.priritia.sonkwoandroid.home

enum class IHomepageSubType(val key: String, val title: String) {
     RECOMMEND("recommend", "推荐"),
     ACTIVITIES("activities", "活动"),
     RANKING("ranking", "榜单"),
     NONE("local_none", "");

     companion object {

          /**
           * Null, empty, blank or unmatched keys give null; matching is exact and case-sensitive,
           * so "local_none" gives NONE.
           */
          fun parseType(key: String?): IHomepageSubType? {
               if (key.isNullOrBlank()) {
                    return null;
               } else {
                    values().forEach {
                         if (it.key == key) {
                              return it
                         }
                    }
               }

               return null
          }
     }
}
