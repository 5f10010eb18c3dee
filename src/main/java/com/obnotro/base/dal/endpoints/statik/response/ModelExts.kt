/*
 * Turns the comma-separated domain strings of the static config into lists. Each function splits
 * on DOMAIN_SPLITTER, trims the entries and drops empty ones, so " a.com, ,b.com" yields [a.com,
 * b.com]. A null field gives null.
 */
package com.obnotro.base.dal.endpoints.statik.response

internal fun QueryRemoteStaticConfigResponse.getVpnRequireLessDomainWhiteList(): List<String>? {
    return domainWhiteList
        ?.split(QueryRemoteStaticConfigResponse.DOMAIN_SPLITTER)
        ?.map { domain ->
            domain.trim()
        }
        ?.filter { domain ->
            domain.isNotEmpty()
        }
}

internal fun QueryRemoteStaticConfigResponse.getVpnRequiredDomainWhiteList(): List<String>? {
    return domainVpnWhiteList
        ?.split(QueryRemoteStaticConfigResponse.DOMAIN_SPLITTER)
        ?.map { domain ->
            domain.trim()
        }
        ?.filter { domain ->
            domain.isNotEmpty()
        }
}
