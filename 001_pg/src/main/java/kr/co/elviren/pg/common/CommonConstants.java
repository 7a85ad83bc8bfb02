package kr.co.elviren.pg.common;

/**
 * 공통 상수
 */

public interface CommonConstants{

	/**
	 * 서비스 코드
	 */
	String SVC_CD_CARD			= "01";		// 카드
	/**
	 * Interface fields are compile-time constants, so referencing classes keep copies of the
	 * values. Changing one means recompiling every class that uses it.
	 */
	String SVC_CD_BANK			= "02";		// 계좌
	String SVC_CD_VBANK			= "03";		// 가상계좌
	String SVC_CD_RECEIPT		= "04";		// 현금영수증
	String SVC_CD_CELLPHONE		= "05";		// 휴대폰
	String SVC_CD_CPBILL		= "06";		// 컨텐츠
	String SVC_CD_CARD_BILL		= "07";		// 카드 빌링
	String SVC_CD_ANSIM_BILL	= "08";		// 안심 빌링
	String SVC_CD_SIMPLE_BILL	= "09";		// 간편결제

	/**
	 * 서비스 상품 코드
	 */
	String SVC_PRDT_CD_ONLINE	= "01";		// 인터넷
	String SVC_PRDT_CD_MOBILE	= "02";		// 모바일
	String SVC_PRDT_CD_SMART	= "03";		// 스마트 IPG

	/**
	 * App 인증구분
	 */
	String AUTH_FLG_APP				= "0";	// App카드
	String AUTH_FLG_APP_AUTH		= "1";	// App카드+ARS인증
	String AUTH_FLG_APP_KEYIN		= "2";	// App카드+Keyin결제
	String AUTH_FLG_APP_KEYIN_AUTH	= "3";	// App카드+Keyin+ARS인증
	String AUTH_FLG_AUTH_ONLY		= "4";	// 수기결제시 본인인증만 진행 하고 싶을 경우
	
	String AUTH_CL_NORMAL			= "0";	// 정상 결제
	String AUTH_CL_AUTH				= "1";	// 본인 인증

	/**
	 * 신용 카드사 정보
	 */
	String CARD_CD_BC			= "01";	// 비씨
	/**
	 * Card company codes are two-digit strings with no "05". Compare them as strings, since "1"
	 * and "01" differ.
	 */
	String CARD_CD_KB			= "02";	// 국민
	String CARD_CD_KEB			= "03";	// 외환
	String CARD_CD_SAMSUNG		= "04";	// 삼성
	String CARD_CD_SH			= "06";	// 신한
	String CARD_CD_HD			= "07";	// 현대
	String CARD_CD_LOTTE		= "08";	// 롯데
	String CARD_CD_HANMI		= "09";	// 한미
	String CARD_CD_SHINSEGAE	= "10";	// 신세계
	String CARD_CD_CITI			= "11";	// 씨티
	String CARD_CD_NH			= "12";	// NH
	String CARD_CD_SUHYUP		= "13";	// 수협
	String CARD_CD_SHINHYUP		= "14";	// 신협
	String CARD_CD_WOORI		= "15";	// 우리
	String CARD_CD_HANA			= "16";	// 하나
	String CARD_CD_DN			= "17";	// 동남
	String CARD_CD_JT			= "18";	// 제주
	String CARD_CD_CH			= "19";	// 전북
	String CARD_CD_CHUKHYUP		= "20";	// 축협
	String CARD_CD_KJ			= "21";	// 광주
	String CARD_CD_JB			= "22";	// 전북
	String CARD_CD_CJ			= "23";	// CJ
	String CARD_CD_KDB			= "24";	// KDB
	
	/**
	 * Codes 25 to 29 and 31 follow the domestic range; 30 is not used.
	 */
	String CARD_CD_FVISA		= "25";	// FVISA 대리콤
	String CARD_CD_FMASTER		= "26";	// FMASTER 대리콤
	String CARD_CD_FDYNASTY		= "27";	// FDYNASTY 대리콤
	String CARD_CD_FAMX			= "28";	// FAMX 대리콤
	String CARD_CD_FJCB			= "29";	// FJCB 대리콤
	
	String CARD_CD_CASHBAG		= "31";	// CASHBAG 대리콤
	
	/**
	 * These are one-digit codes, unlike the two-digit CARD_TYPE_01 to 07 below, so the two sets
	 * are not interchangeable.
	 */
	String CARD_TYPE_IN			= "0";	// 국내			X
	String CARD_TYPE_OUT		= "1";	// 해외			X

	/**
	 * 신용카드 타입
	 * 01 - 개인
	 * 02 - 개인 
	 * 03 - 법인
	 */
	String CARD_TYPE_01			= "01";	// 신용카드		01
	String CARD_TYPE_02			= "02";	// 체크카드		02
	String CARD_TYPE_03			= "03";	// 법인신용카드		03
	/**
	 * CARD_TYPE_04 to 07 carry no description here.
	 */
	String CARD_TYPE_04			= "04";
	String CARD_TYPE_05			= "05";
	String CARD_TYPE_06			= "06";
	String CARD_TYPE_07			= "07";

	
	
	String VAN_AUTH_TYPE_KEYIN	= "01";	// KEY IN
	String VAN_AUTH_TYPE_ISP	= "02";	// ISP
	String VAN_AUTH_TYPE_VISA	= "03";	// VISA

	String VAN_ERROR_Y			= "Y";	// VAN 에러
	String VAN_ERROR_N			= "N";

	String VAN_NICE					= "01";	// NICE
	String VAN_KIS					= "02";	// KIS
	
	/**
	 * Combined codes are the VAN code followed by the auth type. VAN_KIS "02" plus
	 * VAN_AUTH_TYPE_ISP "02" gives "0202".
	 */
	String VAN_KISVAN_KEYIN			= "0201";	// KIS KEYIN
	
	String VAN_KISVAN_ISP			= "0202";	// KIS ISP
	
	String VAN_KISVAN_VISA			= "0203";	// KIS VISA
		
	String VAN_NICE_KEYIN	= "0101";	// NICE FEP
	
	String VAN_NICE_ISP	= "0102";	// NICE FEP
	
	String VAN_NICE_VISA	= "0103";	// NICE FEP

	
	/**
	 * 트랜잭션 진행 상태코드
	 * 0 - 인증요청
	 * 1 - 인증성공 & 승인요청 응답이 없음
	 * 2 - 인증실패
	 * 3 - 승인성공
	 */
	String TRANS_STATE_CD_0		= "0";	// 결제R 요청
	String TRANS_STATE_CD_1		= "1";	// 인증성공 & 승인 요청 응답(대기)
	String TRANS_STATE_CD_2		= "2";	// 결제R 실패
	String TRANS_STATE_CD_3		= "3";	// 결제R 성공

	/**
	 * 트랜잭션 URL 전송 완료 코드
	 * 0 - URL 전송 없음
	 * 1 - URL 전송 성공
	 * 2 - URL 전송 실패
	 */
	String TRANS_URL_SND_NONE	= "0";
	String TRANS_URL_SND_OK		= "1";
	String TRANS_URL_SND_FAIL	= "2";

	/**
	 * 망구분
	 * 1 - Static IP
	 * 2 - Real IP
	 */
	String TRANS_CONN_TYPE_1	= "1";
	String TRANS_CONN_TYPE_2	= "2";

	/**
	 * 트랜잭션 내역 진행 결과 코드
	 * 00 : 정상 승인
	 * 10 : 카드 오류
	 * 21 - 인증실패
	 * 30 - 잔액부족
	 * 50 - 취소 전
	 * 51 - 취소 완료
	 */
	// 결제 
	String TRANS_HISTORY_STATUS_INIT	= "00";
	/**
	 * These equal TRANS_HISTORY_STATUS_00 and _10 below, and the cancel INIT is also "00". A
	 * stored "00" alone does not say which group it came from.
	 */
	String  TRANS_HISTORY_STATUS_INIT2	= "10";
	// 결제 취소
	String TRANS_HISTORY_CC_STATUS_INIT		= "00";
	String TRANS_HISTORY_CC_STATUS_CANCEL_PRE	= "50";
	String TRANS_HISTORY_CC_STATUS_CANCEL_AFT	= "51";

	/**
	 * 사용상태
	 * 0 - 운영 
	 * 1 - 중지
	 */
	String MERCHANT_USE_Y		= "0";
	/**
	 * Here "0" means in use and "1" means stopped, the reverse of STATUS_Y/STATUS_N and the 1/0
	 * flags nearby. Do not assume "1" means yes.
	 */
	String MERCHANT_USE_N		= "1";

	/**
	 * 한도검사 여부 1:사용 0:미사용
	 * */
	String MERCHANT_LIMIT_Y = "1";
	String MERCHANT_LIMIT_N = "0";

	/**
	 * 중복 주문번호 사용여부 1:사용 0:미사용
	 * */
	String MERCHANT_MOID_DUP_Y = "1";
	String MERCHANT_MOID_DUP_N = "0";

	/**
	 * 입금통보방식 (00:없음, 01:메일, 02:SMS, 03:메일+SMS)
	 */
	String MERCHANT_PAY_INFORM_NON	= "00";
	String MERCHANT_PAY_INFORM_MAIL	= "01";
	String MERCHANT_PAY_INFORM_SMS	= "02";
	String MERCHANT_PAY_INFORM_MAILSMS	= "03";

	/**
	 * 손쉬운 결제시 주민번호와 카드번호 첫 6자 체크여부 (1:YES/0:NO)
	 */
	String MERCHANT_CC_CHK_Y		= "1";
	String MERCHANT_CC_CHK_N		= "0";
	
	/**
	 * 가맹점 가입 유형 1:간편결제 2:전자결제
	 */
	String MERCHANT_JOIN_TYPE_1		= "1";
	
	/**
	 * 무이자 구분
	 * 0 - 일반
	 * 1 - 무이자
	 */
	String NON_INTEREST_CL_0		= "0";
	String NON_INTEREST_CL_1		= "1";

	/**
	 * 결제 실패 구분
	 * 0 - 일반 실패 (결제시도를 하지 않았으므로 DB만 남김)
	 * 1 - 네트워크 실패 (결제 시도를 했으나 실패)
	 */
	String CC_FAIL_CL_NM			= "0";
	String CC_FAIL_CL_NW			= "1";

	/**
	 * 부분취소 가능여부
	 * N - 부분취소불가
	 * Y - 부분취소가능
	 */
	String CC_CL_N					= "N";
	/**
	 * The partial-cancel flag uses the letters Y/N, not digits.
	 */
	String CC_CL_Y					= "Y";

	/**
	 * 사용 상태 : Y/N
	 */
	String STATUS_N					= "0";
	String STATUS_Y					= "1";
	/**
	 * "2" adds a third state beside 0 and 1, so checks cannot treat this as a boolean.
	 */
	String STATUS_R					= "2";// CLOSE

	/**
	 * 가상계좌 채번 타입
	 * 1 - 고정가상계좌
	 * 2 - 랜덤가상계좌
	 * 3 - 유연계좌
	 */
	String VACCT_TYPE_1				= "1";
	String VACCT_TYPE_2				= "2";
	String VACCT_TYPE_3				= "3";

	/**
	 * 메시지 구분 코드
	 * 4100 - 가상계좌 조회
	 * 1100 - 입금통보
	 */
	String COMM_TR_CD_VIEW			= "4100";
	String COMM_TR_CD_NOTICE		= "1100";

	/**
	 * 전문 구분 코드
	 * 0200 - Req
	 * 0210 - Res
	 * 0400 - Req
	 * 0410 - Res
	 */
	String COMM_TX_CD_0200			= "0200";
	/**
	 * Each response code is its request code plus 10: 0200 becomes 0210, 0400 becomes 0410.
	 */
	String COMM_TX_CD_0210			= "0210";
	String COMM_TX_CD_0400			= "0400";
	String COMM_TX_CD_0410			= "0410";

	/**
	 * 가상계좌 진행 상태코드
	 * 0 - 채번요청
	 * 1 - 채번 성공
	 * 2 - 채번 실패
	 */
	String VACCT_TRANS_STATE_CD_0	= "0";
	String VACCT_TRANS_STATE_CD_1	= "1";
	String VACCT_TRANS_STATE_CD_2	= "2";

	/**
	 * 입금 매칭 구분 코드
	 * 0 - 미매칭[DEFAULT]
	 * 1 - 복합매칭성공
	 * 2 - 복합매칭실패
	 * 3 - 재사용매칭성공
	 * 4 - 재사용매칭실패
	 * 5 - 단건매칭성공
	 * 6 - 단건매칭실패
	 * 7 - 잔액업데이트실패[예외]
	 */
	String MATCH_CL_0	= "0";
	/**
	 * Odd codes 1, 3 and 5 are match successes and even codes 2, 4 and 6 are failures. 0 is the
	 * default and 7 the exception case.
	 */
	String MATCH_CL_1	= "1";
	String MATCH_CL_2	= "2";
	String MATCH_CL_3	= "3";
	String MATCH_CL_4	= "4";
	String MATCH_CL_5	= "5";
	String MATCH_CL_6	= "6";
	String MATCH_CL_7	= "7";

	/**
	 * 현금영수증 결제 진행 상태코드
	 * 0 - 결제요청
	 * 1 - 결제성공
	 */
	String RCPT_TRANS_STATE_CD_0	= "0";
	String RCPT_TRANS_STATE_CD_1	= "1";

	/**
	 * 현금영수증 진행상태
	 */
	String RCPT_TRANS_STATUS_S	= "0"; // 준비
	String RCPT_TRANS_STATUS_A	= "1"; // 요청
	String RCPT_TRANS_STATUS_C	= "2"; // 완료
	String RCPT_TRANS_STATUS_D	= "3"; // 취소
	/**
	 * Failure is "9", not the next number; 4 to 8 are unused.
	 */
	String RCPT_TRANS_STATUS_F	= "9"; // 실패

	/**
	 * 지정등록 인증 플래그
	 * 0 - NONE
	 * 1 - 휴대폰 못찾는 중
	 * 2 - 다날 서버 이상
	 * 3 - 휴대폰 찾고 정상처리
	 */
	String REG_FLG_0	= "0";
	String REG_FLG_1	= "1";
	String REG_FLG_2	= "2";
	String REG_FLG_3	= "3";

	/**
	 * 신용카드 결제 상태코드
	 */
	String TRANS_HISTORY_STATUS_00	= "00"; //정상승인
	/**
	 * 00 to 30 are payment outcomes and 50 to 71 are cancel outcomes, all stored as two-character
	 * strings.
	 */
	String TRANS_HISTORY_STATUS_10	= "10"; // 카드 오류
	String TRANS_HISTORY_STATUS_11	= "11"; // OKCASHBAG 오류
	String TRANS_HISTORY_STATUS_12	= "12"; // NICE POINT 오류 
	String TRANS_HISTORY_STATUS_13	= "13"; // KB 광장의 상점 
	String TRANS_HISTORY_STATUS_14	= "14"; // 수수료 오류 
	String TRANS_HISTORY_STATUS_15	= "15"; // 결제 한도 초과 = 전문에러 VN 
	String TRANS_HISTORY_STATUS_16	= "16"; // 인증만 가능 
	String TRANS_HISTORY_STATUS_20	= "20"; // LOCKING error 
	String TRANS_HISTORY_STATUS_21	= "21"; // 인증실패 VN 
	String TRANS_HISTORY_STATUS_30	= "30"; // 잔액부족 VN 
	String TRANS_HISTORY_CC_STATUS_50	= "50"; // 취소 전
	String TRANS_HISTORY_CC_STATUS_51	= "51"; // 취소 완료 
	String TRANS_HISTORY_CC_STATUS_60  = "60";  // 취소 LOCKING error 
	String TRANS_HISTORY_CC_STATUS_61	= "61"; // 중복 취소 
	String TRANS_HISTORY_CC_STATUS_62	= "62"; // 잘못된 거래고유번호(TID) 
	String TRANS_HISTORY_CC_STATUS_63	= "63"; // 부분취소 한도 초과 
	String TRANS_HISTORY_CC_STATUS_64	= "64"; // 카드사 거부, 오프라인 신용카드 거래 
	String TRANS_HISTORY_CC_STATUS_65	= "65"; // 거래한도 초과 
	String TRANS_HISTORY_CC_STATUS_70	= "70"; // 취소 전
	String TRANS_HISTORY_CC_STATUS_71	= "71"; // 카드사 거부, 환불취소
	
	/**
	 * 은행 결제 환불 구분
	 */
	String BANK_REFUND_CL_DEFAULT	= "0"; // 환불 요청 없음
	String BANK_REFUND_CL_OK		= "1"; // 계좌번호 요청
	/**
	 * There is no "2"; the values go 0, 1, 3, 4.
	 */
	String BANK_REFUND_CL_FAIL		= "3"; // 3회 조회실패
	String BANK_REFUND_CL_ETC		= "4"; // 환불 계좌정보 수기 입력

	/**
	 * 결제 수단
	 */
	String PAY_METHOD_CARD = "CARD";
	String PAY_METHOD_BANK = "BANK";
	String PAY_METHOD_VBANK = "VBANK";
	String PAY_METHOD_CASH = "CASH";
	String PAY_METHOD_MOBILE = "CELLPHONE";
	String PAY_METHOD_CPBILL = "CPBILL";

	/**
	 * 에스크로 구분
	 */
	String ESCROW_DELIVERY_REG	= "DELVREG";
	String ESCROW_BUY_DICISION	= "BUYDECN";
	String ESCROW_BUY_REJECT	= "BUYREJT";

	/**
	 * 현금영수증 발행여부 flag
	 */
	String CASH_RCPT_FLG_0	= "0";	// 신청 안함
	String CASH_RCPT_FLG_1	= "1";	// 신청 + 발행함

	/**
	 * 메일 발송 타입
	 */
	String MAIL_TYPE_0001 = "0001";	// 개인 결제 안내
	String MAIL_TYPE_0002 = "0002";	// 결제 취소 안내
	String MAIL_TYPE_0003 = "0003";	// 가맹점 등록완료
	
	
	
	/**
	 * 메일 발송 상태 code
	 */
	String MAIL_STATE_CD_0	= "0";	// 발송요청
	String MAIL_STATE_CD_1	= "1";	// 발송완료 요청

	/**
	 * 결제정보 처리 상태
	 */
	String MAIL_STATUS_0 = "0";	// 처리 요청
	
	/**
	 * 결제 요청 상태
	 */
	String PAYREQ_STATUS_VACCT = "5";	// 계좌 채번 진행 중
	/**
	 * These share "5" and "9" with PAYREQ_TRANS_STATUS_VACCT_USED and PAYREQ_TRANS_STATUS_COMPLETE
	 * below.
	 */
	String PAYREQ_STATUS_END = "9";	// 결제 종료
	
	/**
	 * 접속구분 (01 - 구매자, 02 - 판매자)
	 */
	String CONN_CL_BUYER	= "01";
	String CONN_CL_SELLER	= "02";

	/**
	 * 다날 Client Path
	 */
	String DANAL_CGI_BINARY_PATH = "/home/pg/system/danal/TeleditClient_M64_Thread";

	/**
	 * 상품구분 1 - 컨텐츠, 2 - 실물
	 */
	String GOODS_CL_COTENTS = "1";
	String GOODS_CL_ACTUAL = "2";

	/**	
	 * 서비스구분 1 - 소액결제, 2 - 정기결제, 3 - 본인확인
	 */
	String SERVICE_CL_COMMON = "1";
	String SERVICE_CL_BILLING = "2";
	String SERVICE_CL_AUTH = "3";

	/**
	 * 다날 기관 정보
	 */
	String FN_CD_DANAL = "01";
	
	String FN_CD_MOBIL = "02";

	/**	
	 * 현금영수증 결과 코드
	 * 0 : 정상
	 * 1 : FDIK
	 */
	String RCPT_FN_CD_NTS = "0";
	String RCPT_FN_CD_FDIK = "1";

	/**
	 * 중복 주문번호 체크 대상 제외 가맹점
	 */
	String NOT_REQ_VACCT_MID = "notexist03";

	/**	 
	 * 결제 요청 거래상태
	 * 	R	준비
	0	success
	1	failure
	2	Cancel
	3	Delete
	5	Virtual Account(가상계좌)
	9	Complete
	 */
	String PAYREQ_TRANS_STATUS_READY = "R";
	/**
	 * Ready is the letter "R". Every other state is a single digit, with gaps at 4 and 6 to 8.
	 */
	String PAYREQ_TRANS_STATUS_REQUEST = "0";
	String PAYREQ_TRANS_STATUS_REQUEST_REV = "1";
	String PAYREQ_TRANS_STATUS_REQ_CANCEL = "2";
	String PAYREQ_TRANS_STATUS_DELETE = "3";
	String PAYREQ_TRANS_STATUS_VACCT_USED = "5";
	String PAYREQ_TRANS_STATUS_COMPLETE = "9";

	/**
	 * 거래구분
	 *  	0	일반
	 *		1	에스크로
	 */
	String TRANS_TYPE_COMMON = "0";
	String TRANS_TYPE_ESCROW = "1";

	/**
	 * 에스크로 진행 상태
	 * 00	결제완료
	 * 10	배송 등록
	 * 11	배송 완료
	 * 20	구매결정
	 * 21	구매거절
	 */
	String ESCROW_STATUS_GOODS_PAY = "00";
	String ESCROW_STATUS_DLV_REG = "10";
	String ESCROW_STATUS_DLV_CPL = "11";
	String ESCROW_STATUS_BUY_CNF = "20";
	String ESCROW_STATUS_BUY_REJ = "21";
	
	/**
	 * 가맹점 에스크로 사용여부
	 * 1	가맹점 에스크로 사용
	 * 0	가맹점 에스크로 미사용
	 */
	String MERCHANT_ESCROW_USE = "1";
	String MERCHANT_ESCROW_NOT_USE = "0";
	
	/**
	 * 이지 결제 수단
	 */
	String EASY_PAY_RID_PREFIX = "mo";
	String EASY_PAY_BILL_PREFIX = "bm";
	
	
	/**
	 * 빌링 종류
	 * 1	핸드폰(안심) 빌링
	 * 2	핸드폰(안심) 빌링 결제 요청
	 * 3	이지페이
	 * 4	이지페이 결제 요청
	 * 5	에스크로
	 */
	String BILL_TYPE_ANSIM = "1";
	String BILL_TYPE_ANSIM_REQ = "2";
	String BILL_TYPE_EASYPAY = "3";
	String BILL_TYPE_EASYPAY_REQ = "4";
	String BILL_TYPE_ESCROW = "5";
	
	/**
	 * 이지 결제 요청 상태
	 * 00	등록요청
	 * 01	등록완료
	 * 10	결재요청
	 * 11	결제 완료
	 * 20	실패
	 */
	String MO_REQ_STATUS_REG_RUNNING = "00";
	String MO_REQ_STATUS_REG_COMPLETE = "01";
	String MO_REQ_STATUS_PAY_RUNNING = "10";
	String MO_REQ_STATUS_PAY_COMPLETE = "11";
	String MO_REQ_STATUS_FAIL = "20";
	
	/**
	 * 오픈몰 안심빌링 가맹점번호
	 */
	String MO_NO_ANSIM_BILL = "01333660030";	
	/**
	 * 클로즈몰 가맹점번호
	 */
	String MO_NO_ANSIM_BILL_REQ = "01333660031";
	/**
	 * 오픈몰 이지페이 가맹점번호
	 */
	String MO_NO_EASYPAY_BILL = "01333660032";
	/**
	 * 클로즈몰 가맹점번호
	 */
	String MO_NO_EASYPAY_BILL_REQ = "01333660033";
	/**
	 * 오픈몰 에스크로 가맹점번호
	 */
	String MO_NO_ESCROW = "01333660034";
	
 }
