/*
 * Declares one lookup that returns the Orga for a Long id.
 */
package com.calrito.rox.web.common.service;

import com.calrito.rox.web.common.model.entity.Orga;

public interface ICommonOrganizationService {


    Orga getOrgaById(Long parentOrgaId);
}
