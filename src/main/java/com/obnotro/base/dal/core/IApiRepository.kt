package com.obnotro.base.dal.core

/**
 * api动作仓库，将请求的操作都一步执行，返回处理之后的具体数据， 可以托管给 封装请求的实体类
 */
interface IApiRepository
