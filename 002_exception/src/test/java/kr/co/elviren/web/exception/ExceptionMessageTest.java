/*
 * Checks that ExceptionMessage is one shared instance mapping W codes to Korean messages. A null
 * or empty code gets the general message asking to check the error details, and an unknown code
 * yields null.
 */
package kr.co.elviren.web.exception;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ExceptionMessageTest {

    @Test
    void messagesByCode() throws Exception {
        ExceptionMessage messages = ExceptionMessage.getInstance();
        assertSame(messages, ExceptionMessage.getInstance());
        assertEquals("주문번호가 유효하지 않습니다.", messages.getExceptionMessage("W001"));
        assertEquals("가상계좌이체거래는 취소할 수 없습니다.", messages.getExceptionMessage("W070"));
        assertEquals("에러 내용을 확인하세요.", messages.getExceptionMessage(null));
        assertEquals("에러 내용을 확인하세요.", messages.getExceptionMessage(""));
        assertNull(messages.getExceptionMessage("W999"));
    }
}
