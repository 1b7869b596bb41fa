/*
 * Pairs an InfoTemplate with a User, holding both by reference with only getters and setters.
 */
package com.calrito.rox.web.business.essence.model.vo;

import com.calrito.rox.web.common.model.entity.InfoTemplate;
import com.calrito.rox.web.common.model.entity.User;

public class TemplateVo {
    private InfoTemplate infoTemplate;
    private User user;

    public InfoTemplate getInfoTemplate() {
        return infoTemplate;
    }

    public void setInfoTemplate(InfoTemplate infoTemplate) {
        this.infoTemplate = infoTemplate;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
