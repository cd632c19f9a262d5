/*
 * Holds the reported user id, free text and chosen labels, which ReportPresenter serializes to
 * JSON as the report request body.
 */
package com.dorbevia.video.online.light.ui.report.entity;

import java.util.List;

public class ReportRequsertEntity {


    private long reportUserId;
    private String content;
    private List<String> labels;


    public ReportRequsertEntity(long reportUserId, String content, List<String> labels) {
        this.reportUserId = reportUserId;
        this.content = content;
        this.labels = labels;

    }

}
