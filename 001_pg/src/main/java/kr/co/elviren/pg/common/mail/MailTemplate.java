/*
 * Holds one mail template row as plain fields, an id, a title, a body and cashDate, each null
 * until its setter runs.
 */
package kr.co.elviren.pg.common.mail;

import java.io.Serializable;

/**
 * One mail template row; cashDate is the day (yyyyMMdd) it was read, set by MailTemplateManager.
 */
public class MailTemplate implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id = null;
    private String title = null;
    private String body = null;
    /**
     * A yyyyMMdd string, the same pattern TimeUtils.getyyyyMMdd() returns, so the two can be
     * compared as text.
     */
    private String cashDate = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getCashDate() {
		return cashDate;
	}

	public void setCashDate(String cashDate) {
		this.cashDate = cashDate;
	}
}
