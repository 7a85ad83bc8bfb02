/*
 * Maps short error codes to Korean messages for payment errors, held in one shared instance. The
 * first call to getInstance builds and fills the table. Later calls return that same object, and
 * callers read a message by passing its code to getExceptionMessage.
 */
package kr.co.elviren.web.exception;

import java.util.Hashtable;

public class ExceptionMessage {
	
	/**
	 * Filled once by the constructor and only read after that; a code added later must be put in
	 * loadAllMessages.
	 */
	Hashtable<String, String> exMsg = null;
	private static ExceptionMessage instance;
	
	private ExceptionMessage() throws Exception{
		exMsg = new Hashtable<String, String>();
		loadAllMessages();
		instance = this;
	}
	
	public static ExceptionMessage getInstance() throws Exception{
		
		// Only the first call builds and loads the table; every later call reuses it.
		if(instance == null){
			instance = new ExceptionMessage();
		}
		return instance;
	}
	
	private void loadAllMessages() throws Exception {
		//주문번호 오류
		exMsg.put("W001", "주문번호가 유효하지 않습니다.");
		exMsg.put("W002", "TID가 유효하지 않습니다.");
		exMsg.put("W003", "상점(MID)가 유효하지 않습니다.");
		exMsg.put("W004", "결제수단이 유효하지 않습니다.");
		exMsg.put("W005", "주문번호가 중복됐습니다.");

		//상점정보 오류
		exMsg.put("W006", "상점정보가 없습니다.");
		exMsg.put("W007", "위변조 데이터를 체크하세요.");
		exMsg.put("W008", "필수입력항목이 빠졌습니다.");
		exMsg.put("W009", "상점서명키를 확인해 주세요.");


		//카드결제 오류
		exMsg.put("W101", "중복결제 또는 취소된 거래는 결제하실 수 없습니다.");
		exMsg.put("W102", "에스크로 서비스를 이용하실 수 없습니다.");
		exMsg.put("W103", "에스크로에서 지원하지 않는 결제수단입니다.");
		
		//상점카드정보 오류
		exMsg.put("W010", "상점 신용카드 정보를 확인해 주세요.");


		//계좌이체 결제 오류
		exMsg.put("W020", "계좌이체 CPID를 확인해 주세요.");
		exMsg.put("W021", "상품금액이 500원이하는 계좌이체를 이용하실 수 없습니다.");
		
		//가상계좌 결제 오류
		exMsg.put("W031", "상품금액이 500원이하는 가상계좌이체를 이용하실 수 없습니다.");
		exMsg.put("W032", "가상계좌이체시 입금예정일은 필수값입니다.");
		exMsg.put("W033", "입금예정일은 상점에 부여된 입금기한일을 초과할 수 없습니다.");
		
		//휴대폰 결제 오류
		exMsg.put("W050", "휴대폰결제 연동 모듈 오류입니다.");
		exMsg.put("W051", "상품금액이 500원미만은 휴대폰결제를 이용하실 수 없습니다.");
		exMsg.put("W052", "상품금액이 잘못 전달 되었습니다.");
		exMsg.put("W053", "CPID미설정 오류입니다.");
		
		//가상계좌이체 거래 취소 오류
		exMsg.put("W070", "가상계좌이체거래는 취소할 수 없습니다.");
		
		

	}
	
	public String getExceptionMessage(String key) throws Exception{
		
		// A null or empty code returns a generic message instead of doing a lookup.
		if(key == null || key.length() == 0){
			return "에러 내용을 확인하세요.";
		}
		else{
			// A code missing from the table returns null, because Hashtable.get returns null for
			// absent keys.
			return exMsg.get(key);
		}
	}
	

}
