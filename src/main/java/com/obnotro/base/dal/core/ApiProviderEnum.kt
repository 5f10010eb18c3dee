/*
 * Which backend implementation serves a request, declared per request through
 * IRequest.apiProvider.
 */
package com.obnotro.base.dal.core

/**
 * 服务提供者
 */
enum class ApiProviderEnum {

    RUBY, JAVA
}
