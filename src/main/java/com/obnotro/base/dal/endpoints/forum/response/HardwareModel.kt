/*
 * Reuses IdNameFieldBean unchanged and adds no fields of its own under a separate type name.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.endpoints.service.IdNameFieldBean

class HardwareModel : IdNameFieldBean()
