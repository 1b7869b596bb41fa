/*
 * Request bean for importing customers into a writing task: customer ids, a history id, a random
 * number and an uploaded multipart file, with no validation rules on any field.
 */
package com.calrito.rox.web.business.essence.model.bo;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public class ImportWritingCustomerBo {
  private List<Long> customerIds;
  private Long historyId;
  private Integer randomNumber;
  /**
   * Holds the upload as Spring bound it; nothing in this bean reads or closes the file.
   */
  private MultipartFile file;

  public List<Long> getCustomerIds() {
    return customerIds;
  }

  public void setCustomerIds(List<Long> customerIds) {
    this.customerIds = customerIds;
  }


  public Long getHistoryId() {
    return historyId;
  }

  public void setHistoryId(Long historyId) {
    this.historyId = historyId;
  }

  public Integer getRandomNumber() {
    return randomNumber;
  }

  public void setRandomNumber(Integer randomNumber) {
    this.randomNumber = randomNumber;
  }

  public MultipartFile getFile() {
    return file;
  }

  public void setFile(MultipartFile file) {
    this.file = file;
  }
}
