/*
 * Bundles an EditInfoWriting item with two User references, the creator and the verifier, for
 * display. It has no logic beyond getters and setters.
 */
package com.calrito.rox.web.business.essence.model.vo;

import com.calrito.rox.web.common.model.entity.EditInfoWriting;
import com.calrito.rox.web.common.model.entity.User;

public class WritingInfoVo {

    private EditInfoWriting editInfoWriting;
    /**
     * Set independently of verifyUser; both may point to the same User or stay null.
     */
    private User createUser;
    private User verifyUser;

    public User getCreateUser() {
        return createUser;
    }

    public void setCreateUser(User createUser) {
        this.createUser = createUser;
    }

    public User getVerifyUser() {
        return verifyUser;
    }

    public void setVerifyUser(User verifyUser) {
        this.verifyUser = verifyUser;
    }

    public EditInfoWriting getEditInfoWriting() {
        return editInfoWriting;
    }

    public void setEditInfoWriting(EditInfoWriting editInfoWriting) {
        this.editInfoWriting = editInfoWriting;
    }
}
