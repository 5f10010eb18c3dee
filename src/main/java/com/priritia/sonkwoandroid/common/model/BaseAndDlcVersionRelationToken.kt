/*
 * Subclasses Gson's TypeToken so the type Relation is captured at runtime.
 */
package com.priritia.sonkwoandroid.common.model

import com.google.gson.reflect.TypeToken
import com.obnotro.common.bean.Relation

internal class BaseAndDlcVersionRelationToken : TypeToken<Relation>()
