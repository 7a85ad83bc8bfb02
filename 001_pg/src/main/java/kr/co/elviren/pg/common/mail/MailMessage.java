/*
 * Carries one merged mail as a subject and a content, both null until set; it is Serializable with
 * a fixed serialVersionUID of 1, so stored copies keep reading.
 */
package kr.co.elviren.pg.common.mail;

import java.io.Serializable;

/**
 * A merged mail: the subject and content that MailTemplateManager.mergeMail sets.
 */
public class MailMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String subject = null;
    private String content = null;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
