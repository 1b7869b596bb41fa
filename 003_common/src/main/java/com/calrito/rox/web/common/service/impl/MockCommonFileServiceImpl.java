/*
 * Registered as mockCommonFileService, each file operation writes a debug line with its path or
 * file name and then returns null or nothing. No file is written, renamed, deleted or read.
 */
package com.calrito.rox.web.common.service.impl;

import com.calrito.rox.web.common.service.ICommonFileService;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service("mockCommonFileService")
public class MockCommonFileServiceImpl implements ICommonFileService {

    protected Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public String saveFile(MultipartFile file, String type) {
        if (logger.isDebugEnabled()) {
            // The file is dereferenced only when debug logging is on, so a null file throws
            // NullPointerException only then.
            logger.debug("saveFile:{}", file.getOriginalFilename());
        }
        return null;
    }

    @Override
    public String modifyFileName(String filePath, String fileName) {
        if (logger.isDebugEnabled()) {
            logger.debug("modifyFileName:{}", filePath + "===>" + fileName);
        }
        // Null rather than a new path, for any input.
        return null;
    }

    @Override
    public void deleteFile(String filePath) {
        if (logger.isDebugEnabled()) {
            logger.debug("deleteFile:{}", filePath);
        }
    }

    @Override
    public String downLoadFile(String webPath, String filePath) {
        if (logger.isDebugEnabled()) {
            logger.debug("downLoadFile:{}", filePath);
        }
        return null;
    }

    @Override
    public File downLoadFileToFile(String webPath, String filePath) {
        // Logs under the same label as downLoadFile; both ignore webPath.
        if (logger.isDebugEnabled()) {
            logger.debug("downLoadFile:{}", filePath);
        }
        return null;
    }
}
