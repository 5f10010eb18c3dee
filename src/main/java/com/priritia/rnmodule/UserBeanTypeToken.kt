/*
 * Gives Gson the full generic type needed to deserialise a UserBean.
 */
package com.priritia.rnmodule

import com.google.gson.reflect.TypeToken
import com.obnotro.base.constans.UserBean

internal class UserBeanTypeToken : TypeToken<UserBean>()
