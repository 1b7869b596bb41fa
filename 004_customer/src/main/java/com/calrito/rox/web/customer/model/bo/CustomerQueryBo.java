/*
 * Carries a query term, result and translation as three strings. Each is marked @NotEmpty so that
 * bean validation rejects null or zero-length values with the message shown.
 */
package com.calrito.rox.web.customer.model.bo;

import org.hibernate.validator.constraints.NotEmpty;

public class CustomerQueryBo {

    @NotEmpty(message = "查询条件不能为空")
    private String queryTerm;

    @NotEmpty(message = "查询结果不能为空")
    private String queryResult;

    @NotEmpty(message = "条件内容不能为空")
    private String translate;

    public String getQueryTerm() {
        return queryTerm;
    }

    public void setQueryTerm(String queryTerm) {
        this.queryTerm = queryTerm;
    }

    public String getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(String queryResult) {
        this.queryResult = queryResult;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }
}
