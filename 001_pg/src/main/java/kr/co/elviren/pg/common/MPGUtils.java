/*
 * Static helpers for a payment page. They turn card-event and merchant-event rows (Box lists) into
 * "(code-months,...)" strings, merge those into a per-card map of colon-joined installment months,
 * and build sorted per-card Box lists carrying name, auth type, key-in flag, order and months.
 * eventProcess queries event rows through CommonBiz and checks the chosen installment against
 * them. Other helpers parse "key=value" output, render hidden HTML inputs, build a parameter
 * string for an external executable and run it, and encrypt or decrypt text with an AES key read
 * through SqlMapClient. No state is shared; each method works only on its arguments.
 */
package kr.co.elviren.pg.common;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kr.co.elviren.pg.common.biz.CommonBiz;
import kr.co.elviren.pg.document.Box;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;

public class MPGUtils {

	/**
	 * Builds "(fn_cd-instmn_mm,...)" from every row whose event_amt is at most box's amt, in list
	 * order. For example, amt 50000 with rows (04, 50000, 02:03) and (06, 100000, 03) gives
	 * "(04-02:03)". A null list returns "" without brackets, while a list with no qualifying rows
	 * returns "()"; noIntStr reduces both to "".
	 */
	@SuppressWarnings({ "rawtypes" })
	public static String mkEventCard(List<Box> list, Box box) throws Exception{
		String retVal = "";
		if(list == null)
			return retVal;
		
		long amt = box.getLong("amt");
		for(int inx=0; inx<list.size(); inx++) {
			Box eventCardBox = list.get(inx);
			
			String event_fn_cd = eventCardBox.getString("fn_cd");
			long event_amt = eventCardBox.getLong("event_amt");
			String instmn_mm = eventCardBox.getString("instmn_mm");
			if(amt >= event_amt) {
				if(retVal.length() > 0)
					retVal += ",";
				retVal += event_fn_cd+"-"+instmn_mm;
			}
		}
		return "("+retVal+")";
	}
	
	/**
	 * Same filtering and format as mkEventCard, applied to merchant event rows; its output is the
	 * midEventStr that mergeNoIntHash expects.
	 */
	@SuppressWarnings({ "rawtypes" })
	public static String mkEventMerchant(List<Box> list, Box box) throws Exception{
		String retVal = "";
		if(list == null)
			return retVal;
		
		long amt = box.getLong("amt");
		for(int inx=0; inx<list.size(); inx++) {
			Box eventMerchantBox = list.get(inx);
			
			String event_fn_cd = eventMerchantBox.getString("fn_cd");
			long event_amt = eventMerchantBox.getLong("event_amt");
			String instmn_mm = eventMerchantBox.getString("instmn_mm");
			if(amt >= event_amt) {
				if(retVal.length() > 0)
					retVal += ",";
				retVal += event_fn_cd+"-"+instmn_mm;
			}
		}
		return "("+retVal+")";
	}
		
	/**
	 * Returns the text between the first "(" and the first ")", so "(04-02,06-03)" gives
	 * "04-02,06-03". Without both brackets it returns "". A ")" placed before the "(" makes
	 * substring throw StringIndexOutOfBoundsException, and a null text throws
	 * NullPointerException.
	 */
	public static String noIntStr(String text) throws Exception{
		String retVal = null;
		if(text.indexOf("(") > -1 && text.indexOf(")") > -1) {
			retVal = text.substring(text.indexOf("(")+1,text.indexOf(")"));
		}else{
			retVal = "";
		}
		return retVal;
	}

	/**
	 * 
	 * @param cardEventStr : 목록("(57-21:10:9:8:6:5:4,51-00,55-00,59-00,56-00,03-09:08:07)") 
	 * @param midEventStr : 가맹점 이벤트 목록 (같은 형식)
	 * @param limit : 최대 할부 개월
	 * @return 카드코드별 할부 개월 목록
	 */
	public static Hashtable<String, String> mergeNoIntHash(String cardEventStr, String midEventStr, String limit) throws Exception{
		// The result maps each card code to colon-joined months no greater than limit. Card events
		// are loaded first. Merchant months are appended to an existing card entry only when
		// isMatchInstmnNm finds them absent, so the card's months keep their place at the front.
		// Example with limit "06": card "(04-02:03:09)" and merchant "(04-03:06,07-05)" give 04 →
		// "02:03:06" and 07 → "05".
		String[] rowCodeArr;
		String[] itemCodeArr;
		String cardEvent = noIntStr(cardEventStr);
		String midEvent = noIntStr(midEventStr);
		
		// An empty body becomes the row "00-00", which every loop skips, so an empty event list
		// adds no entries rather than failing on split.
		if(cardEvent.equals(""))
			cardEvent = "00-00";
		if(midEvent.equals(""))
			midEvent = "00-00";
		
		// 카드사 무이자 분석, mpg 무이자를 해쉬로
		Hashtable<String, String> ha = new Hashtable<String, String>();
		rowCodeArr = cardEvent.split(",");
		for (int i = 0; i < rowCodeArr.length; i++) {
			// Each row needs a "-" followed by months. A row such as "04" splits to one element,
			// and reading itemCodeArr[1] then throws ArrayIndexOutOfBoundsException. limit and
			// every month are parsed as ints, so a non-numeric value throws NumberFormatException.
			itemCodeArr = rowCodeArr[i].split("-");
			if (!itemCodeArr[0].equals("00")) {
				String new_instmn = "";
				String[] instArr = itemCodeArr[1].split(":");
				for (int j = 0; j < instArr.length; j++) {
					if (Integer.parseInt(instArr[j]) > Integer.parseInt(limit))
						continue;
					if (new_instmn.length() > 0)
						new_instmn += ":";
					new_instmn += instArr[j];
				}
				// A card whose months all exceed limit is still stored, with "". A code repeated
				// in the card list overwrites its earlier entry.
				ha.put(itemCodeArr[0], new_instmn);
			}
		}
		
		// 가맹점 할부 분석, 가맹점 할부를 해쉬로
		rowCodeArr = midEvent.split(",");
		for(int i=0; i<rowCodeArr.length; i++) {
			itemCodeArr = rowCodeArr[i].split("-");
			
			if(!itemCodeArr[0].equals("00")) {		
				if(!ha.containsKey(itemCodeArr[0])){
					String new_instmn = "";
					String[] instArr = itemCodeArr[1].split(":");
					for(int j=0; j<instArr.length; j++) {
						if (Integer.parseInt(instArr[j]) > Integer.parseInt(limit))
							continue;
						if(new_instmn.length() > 0)
							new_instmn += ":";
						new_instmn += instArr[j];
					}
					ha.put(itemCodeArr[0], new_instmn);
				}else{
					// The comparison in isMatchInstmnNm is numeric, so "3" and "03" count as the
					// same month. If the stored card entry is "", every in-limit merchant month
					// gets appended.
					String cardEventInstMn = ha.get(itemCodeArr[0]);
					
					if (itemCodeArr[1] != null) {
						String[] merchantQuota = itemCodeArr[1].split(":");
						for (int j=0; j<merchantQuota.length; j++) {
							if(!MPGUtils.isMatchInstmnNm(cardEventInstMn, merchantQuota[j])) {
								if (Integer.parseInt(merchantQuota[j]) > Integer.parseInt(limit))
									continue;
								if(cardEventInstMn.length() > 0)
									cardEventInstMn += ":";
								cardEventInstMn += merchantQuota[j];
							}
						}
						ha.put(itemCodeArr[0], cardEventInstMn);
					}
				}
			}
		}
		
		// 가맹점 할부 분석, 카드사 무이자 해쉬에 다시 넣음
		rowCodeArr = midEvent.split(",");
		for(int i=0; i<rowCodeArr.length; i++) {
			itemCodeArr = rowCodeArr[i].split("-");
			if(!itemCodeArr[0].equals("00")) {
				if(!ha.containsKey(itemCodeArr[0])){
					String new_instmn = "";
					String[] instArr = itemCodeArr[1].split(":");
					for(int j=0; j<instArr.length; j++) {
						if (Integer.parseInt(instArr[j]) > Integer.parseInt(limit))
							continue;
						if(new_instmn.length() > 0)
							new_instmn += ":";
						new_instmn += instArr[j];
					}
					ha.put(itemCodeArr[0], new_instmn);
				}
			}
		}
		
		return ha;
	}

	/**
	 * 카드코드(code1)를 콜론(:)으로 이은 문자열
	 * @param list
	 * @return
	 * @throws Exception
	 */
	public static String mkCardCdStr(List<Box> list) throws Exception{
		// Joins code1 values with ":" and no trailing colon, so codes 01 and 04 give "01:04". An
		// empty list gives "".
		String retVal = "";
		for(int inx=0; inx<list.size(); inx++) {
			Box cardCode = list.get(inx);
			if(inx+1 == list.size()) {
				retVal+=cardCode.getString("code1");
			}else{
				retVal+=cardCode.getString("code1")+":";
			}
		}
		return retVal;
	}
	
	/**
	 * 카드코드(code1) -> 카드명(desc1)
	 * @param list
	 * @return
	 * @throws Exception
	 */
	public static Hashtable<String, String> mkCardCdHash(List<Box> list) throws Exception{
		// When code1 repeats, the later row's desc1 replaces the earlier one.
		Hashtable<String, String> retVal = new Hashtable<String, String>();
		for(int inx=0; inx<list.size(); inx++) {
			Box cardCode = list.get(inx);
			retVal.put(cardCode.getString("code1"), cardCode.getString("desc1"));
		}
		return retVal;
	}

	/**
	 * 카드코드(code1) -> 카드명(desc1), 두 목록 합침
	 * @param list1
	 * @param list2
	 * @return
	 * @throws Exception
	 */
	public static Hashtable<String, String> mkCardCdHash(List<Box> list1, List<Box> list2) throws Exception{
		// list2 is applied after list1, so for a code present in both lists the list2 name wins.
		Hashtable<String, String> retVal = new Hashtable<String, String>();
		for(int inx=0; inx<list1.size(); inx++) {
			Box cardCode = list1.get(inx);
			retVal.put(cardCode.getString("code1"), cardCode.getString("desc1"));
		}
		for(int inx=0; inx<list2.size(); inx++) {
			Box cardCode = list2.get(inx);
			retVal.put(cardCode.getString("code1"), cardCode.getString("desc1"));
		}
		return retVal;
	}
	
	/**
	 * 카드코드(code1) -> 인증유형(auth_type)
	 * @param list1
	 * @param list2
	 * @return
	 * @throws Exception
	 */
	public static Hashtable<String, String> mkCardAuthHash(List<Box> list1, List<Box> list2) throws Exception{
		// Same override order as mkCardCdHash: list2's auth_type replaces list1's for a shared
		// code.
		Hashtable<String, String> retVal = new Hashtable<String, String>();
		for(int inx=0; inx<list1.size(); inx++) {
			Box cardCode = list1.get(inx);
			retVal.put(cardCode.getString("code1"), cardCode.getString("auth_type"));
		}
		for(int inx=0; inx<list2.size(); inx++) {
			Box cardCode = list2.get(inx);
			retVal.put(cardCode.getString("code1"), cardCode.getString("auth_type"));
		}
		return retVal;
	}
	
	/**
	 * 카드코드(code1) -> 키인 구분(key_in_cl)
	 * @param list1
	 * @param list2
	 * @return
	 * @throws Exception
	 */
	public static Hashtable<String, String> mkCardKeyInHash(List<Box> list1, List<Box> list2) throws Exception{
		// Same override order as the other lookup builders, here for key_in_cl.
		Hashtable<String, String> retVal = new Hashtable<String, String>();
		for(int inx=0; inx<list1.size(); inx++) {
			Box cardCode = list1.get(inx);
			retVal.put(cardCode.getString("code1"), cardCode.getString("key_in_cl"));
		}
		for(int inx=0; inx<list2.size(); inx++) {
			Box cardCode = list2.get(inx);
			retVal.put(cardCode.getString("code1"), cardCode.getString("key_in_cl"));
		}
		return retVal;
	}
	
	/**
	 * 카드코드(code1) -> 정렬순서(order_no), list2는 모두 "99"
	 * @param list1
	 * @param list2
	 * @return
	 * @throws Exception
	 */
	public static Hashtable<String, String> mkCardOrderHash(List<Box> list1, List<Box> list2) throws Exception{
		// list1 codes take order_no, falling back to "99", and every list2 code gets "99". Because
		// list2 is applied last, a code in both lists ends up with "99". sortArrayList compares
		// these as text, so "10" sorts before "99", and so does "100".
		Hashtable<String, String> retVal = new Hashtable<String, String>();
		for(int inx=0; inx<list1.size(); inx++) {
			Box cardCode = list1.get(inx);
			retVal.put(cardCode.getString("code1"), cardCode.getString("order_no", "99"));
		}
		for(int inx=0; inx<list2.size(); inx++) {
			Box cardCode = list2.get(inx);
			retVal.put(cardCode.getString("code1"), "99");
		}
		return retVal;
	}
	
	/**
	 * 사용 카드코드 목록의 중복제거, 차단 카드 제외
	 * @param majorCardCode
	 * @param otherCardCode
	 * @param card_use
	 * @param card_block
	 * @return
	 * @throws Exception
	 */
	public static String mkUseCardCdStr(String majorCardCode, String otherCardCode, String card_use, String card_block) throws Exception{
		// Keeps the card_use codes that occur as substrings of majorCardCode, adds every
		// otherCardCode code, and drops duplicates through the Hashtable. It then emits the codes
		// in ascending string order, skipping any found inside card_block. Example: major
		// "01:04:06", use "04:01:09", other "21", block "06" gives "01:04:21". Matching is by
		// substring, so a short code can match inside a longer one.
		String retVal = "";
		
		String[] card_use_arr;
		String[] card_other_arr;
		Hashtable<String, String> card_use_ha = new Hashtable<String, String>();
		card_use_arr = card_use.split(":");
		card_other_arr = otherCardCode.split(":");
		for (int j = 0; j < card_use_arr.length; j++) {
			if (StringUtils.contains(majorCardCode, card_use_arr[j])) {
				card_use_ha.put(card_use_arr[j], card_use_arr[j]);
			}
		}
		for (int j = 0; j < card_other_arr.length; j++) {
			card_use_ha.put(card_other_arr[j], card_other_arr[j]);
		}
		
		// The TreeMap copy fixes the output order. Values are then read back from card_use_ha,
		// which holds the same key/value pairs.
		SortedMap<String, String> m = Collections.synchronizedSortedMap(new TreeMap<String, String>(card_use_ha));
	    Set<String> keySet = m.keySet();
	    Iterator<String> iter = keySet.iterator();
	    String key;
	    String value;
	    
	    if(card_block != null) {
		    while (iter.hasNext()) {
	            key = iter.next();
	            value = card_use_ha.get(key);
	            if(!StringUtils.contains(card_block, value)) {
		            if(retVal.length() > 0)
		            	retVal += ":";
		            retVal += value;
	            }
		    }
	    }
		return retVal;
	}
	/**
	 * 
	 * @param card_no : 콜론(:)으로 구분되는 스트링
	 * @param listMajorCard : 리스트
	 * @param listOtherCard : 리스트
	 * @param eventHash : 카드코드별 할부 개월
	 * @return
	 * @throws Exception
	 */
	public static ArrayList<Box> mkUseCardHash(String card_no, List<Box> listMajorCard, List<Box> listOtherCard, Hashtable<String, String> eventHash) throws Exception{
		// Produces one Box per distinct code in card_no. Each Box is filled from the four lookup
		// tables, all built from the same two lists, and gets instmn from eventHash (typically
		// mergeNoIntHash's result) or "" when the code is absent. The list is ordered by
		// sortArrayList before it is returned.
		ArrayList<Box> retVal = new ArrayList<Box>();
		Hashtable<String, String> useCardHash=new Hashtable<String, String>();
		Hashtable<String, String> majorCardHash = mkCardCdHash(listMajorCard, listOtherCard);
		Hashtable<String, String> cardAuthHash = mkCardAuthHash(listMajorCard, listOtherCard);
		Hashtable<String, String> cardKeyInHash = mkCardKeyInHash(listMajorCard, listOtherCard);
		Hashtable<String, String> cardOrderHash = mkCardOrderHash(listMajorCard, listOtherCard);
		// Duplicates in card_no collapse in useCardHash. The TreeMap then walks the codes in
		// ascending order, which becomes the innermost tie-break after the stable sorts.
		String[] card_use_arr = card_no.split(":");
				
		String key;
		for(int j = 0 ; j< card_use_arr.length ; j++) {
			useCardHash.put(card_use_arr[j], card_use_arr[j]);
		}
		
		SortedMap<String, String> m = Collections.synchronizedSortedMap(new TreeMap<String, String>(useCardHash));
	    Set<String> s = m.keySet();
	    Iterator<String> iterator = s.iterator();
	    int hashSize = useCardHash.size() + 1;
	    if (hashSize > 0) {
	        while (iterator.hasNext()) {
		        key = iterator.next();
	        	Box box = new Box();
	        	box.put("fn_cd", key);
	        	box.put("fn_nm",majorCardHash.get(key));
	        	box.put("auth_type",cardAuthHash.get(key));
	        	box.put("key_in_cl",cardKeyInHash.get(key));
	        	box.put("order_no",cardOrderHash.get(key));
	        	if(eventHash != null) {
		        	if(eventHash.containsKey(key)){
		        		box.put("instmn",eventHash.get(key));
		        	}else{
		        		box.put("instmn","");
		        	}
	        	}else{
	        		box.put("instmn","");
	        	}
	        	retVal.add(box);
	        }
	    }
		return sortArrayList(retVal);
	}

	// 안정 정렬을 차례로 적용: auth_type, order_no, fn_cd 순 정렬
	 public static ArrayList<Box> sortArrayList(ArrayList<Box> aLst){
		 // Arrays.sort on objects is stable, so sorting by fn_cd, then by order_no, then by
		 // auth_type keeps earlier orderings within ties. For example, (A,02,04), (A,01,06) and
		 // (B,01,01) as (auth_type, order_no, fn_cd) end as A/01/06, A/02/04, B/01/01.
		 // String.compareTo throws NullPointerException when a field is null, and numbers compare
		 // as text.
		 Box obj[] = aLst.toArray(new Box[aLst.size()]);
	     Arrays.sort(obj, new Comparator<Box>() {
	    public int compare(Box o1, Box o2) {
	          String t1 = o1.getString("fn_cd");
	          String t2 = o2.getString("fn_cd");
	          return t1.compareTo(t2);
	       }
	    });

	    Arrays.sort(obj, new Comparator<Box>() {
	       public int compare(Box o1, Box o2) {
	    	   String t1 = o1.getString("order_no");
	           String t2 = o2.getString("order_no");
	          return t1.compareTo(t2);
	       }
	    });
		Arrays.sort(obj, new Comparator<Box>() {
			public int compare(Box o1, Box o2) {
				String t1 = o1.getString("auth_type");
				String t2 = o2.getString("auth_type");
				return t1.compareTo(t2);
			}
		});
		ArrayList<Box> sortVal = new ArrayList<Box>();
		for(int i=0;i<obj.length;i++){
			 sortVal.add(obj[i]);
		}
		return sortVal;
	}
	 
	/**
	 * 무이자 프로세서
	 */
	public static boolean eventProcess(Box mpgRequest, Box payreq) throws SQLException {
		// The query Box combines payreq's mid and goods_amt with mpgRequest's card_cd and instmn,
		// plus today's date and the mobile product code. The result comes only from the merchant
		// branch. When the selected card event lists the chosen month, the merchant lookup is
		// skipped and false is returned; otherwise the result is true only if the last qualifying
		// merchant event lists that month.
		boolean isCardInterest = false;
		Box req = new Box();
		Box eventMerchantBox = null;
		Box eventCardBox = null;
		String CardQuota = mpgRequest.getString("instmn");
		req.put("mid", payreq.getString("mid"));
		req.put("today_dt", TimeUtils.getyyyyMMdd());
		req.put("amt", payreq.getString("goods_amt"));
		req.put("fn_cd", mpgRequest.getString("card_cd"));
		req.put("svc_prdt_cd", CommonConstants.SVC_PRDT_CD_MOBILE);
		req.put("mon_id", CardQuota);

		// 카드별 이벤트 체크
		boolean isEventCard = false;
		List<Box> listEventCard = CommonBiz.getEventCardCode(req);

		if(listEventCard.size() > 0){
			// isEventCard picks the last row for this card whose event_amt does not exceed the
			// amount.
			eventCardBox = isEventCard(listEventCard, req);
			if(eventCardBox != null){
				String instmn_mm = eventCardBox.getString("instmn_mm");
				if(isBetweenInstmnNm(instmn_mm, CardQuota)) isEventCard = true;
			}
		}

		// 가맹점별 특정카드 이벤트 조회
		List<Box> listEventMerchant = null;
		if(!isEventCard){
			listEventMerchant = CommonBiz.getEventMerchant(req);
			eventMerchantBox = isEventMerchant(listEventMerchant, req);
		}
		// 가맹점별 특정카드 이벤트 조회 : end

		// 이벤트 비교
		if(eventMerchantBox != null){
			if(!isCardInterest){
				String instmn_mm = eventMerchantBox.getString("instmn_mm");
				if(isMatchInstmnNm(instmn_mm, CardQuota)) isCardInterest = true;
			}
		}
		// 이벤트 비교 : end
		return isCardInterest;
	}
	
	/**
	 * 
	 * @param instmn_mm : 04:06:09:10:12
	 * @param cardQuota : 06
	 * @return
	 */
	public static boolean isBetweenInstmnNm(String instmn_mm, String cardQuota) {
		// Numeric membership test: "04:06:09" with "6" returns true. A null list returns false. An
		// empty list string, a non-numeric entry or a null or non-numeric cardQuota throws
		// NumberFormatException.
		boolean retVal = false;
		if(instmn_mm == null) return retVal;
		
		String[] strArray = instmn_mm.split(":");
		for(int i=0; i<strArray.length; i++){
			int temp = new Integer(strArray[i]);
			int icardQuota = new Integer(cardQuota);
			if(temp == icardQuota){
				retVal = true;
				break;
			}
		}
		return retVal;
	}
	
	/**
	 * @param list : 카드 이벤트 목록
	 * @param box : fn_cd, amt
	 * @return 조건에 맞는 마지막 이벤트, 없으면 null
	 */
	@SuppressWarnings({ "rawtypes" })
	public static Box isEventCard(List<Box> list, Box box) {
		// Rows are scanned to the end, and each qualifying row replaces the previous one. With amt
		// 70000, rows at 50000 and 60000 both qualify, and the 60000 row is returned only because
		// it comes later in the list.
		Box retVal = null;
		if(list == null)
		return retVal;

		long amt = box.getLong("amt");
		String fn_cd = box.getString("fn_cd");
		for(int inx=0; inx<list.size(); inx++) {
			Box eventCardBox = list.get(inx);

			String event_fn_cd = eventCardBox.getString("fn_cd");
			long event_amt = eventCardBox.getLong("event_amt");

			if(event_fn_cd.equals(fn_cd) && amt >= event_amt){
				retVal = eventCardBox;
			}
		}
		return retVal;
	}
	
	/**
	 * @param list : 가맹점 이벤트 목록
	 * @param box : fn_cd, amt
	 * @return 조건에 맞는 마지막 이벤트, 없으면 null
	 */
	@SuppressWarnings({ "rawtypes" })
	public static Box isEventMerchant(List<Box> list, Box box) {
		// Same scan as isEventCard: list order, not amount, decides which qualifying merchant row
		// is kept. eventProcess uses it for merchant rows.
		Box retVal = null;
		if(list == null)
		return retVal;
	
		long amt = box.getLong("amt");
		String fn_cd = box.getString("fn_cd");
		for(int inx=0; inx<list.size(); inx++) {
			Box eventMerchantBox = list.get(inx);
	
			String event_fn_cd = eventMerchantBox.getString("fn_cd");
			long event_amt = eventMerchantBox.getLong("event_amt");
	
			if(event_fn_cd.equals(fn_cd) && amt >= event_amt){
				retVal = eventMerchantBox;
			}
		}
		return retVal;
	}

	/**
	 * 
	 * @param instmn_mm : 04:06:09:10:12
	 * @param cardQuota : 06
	 * @return
	 */
	public static boolean isMatchInstmnNm(String instmn_mm, String cardQuota) {
		// Unlike isBetweenInstmnNm, an empty instmn_mm also returns false instead of throwing.
		// This lets mergeNoIntHash test months against a card entry that is still "". The
		// comparison is numeric, so "03" matches "3".
		boolean retVal = false;
		if(StringUtils.isEmpty(instmn_mm)) return retVal;
		
		String[] strArray = instmn_mm.split(":");
		for(int i=0; i<strArray.length; i++){
			int temp = new Integer(strArray[i]);
			int icardQuota = new Integer(cardQuota);
			if(temp == icardQuota){
				retVal = true;
				break;
			}
		}
		return retVal;
	}

	// "key=value" 항목을 delimiter로 나누어 맵으로
	public static Map<String, String> Parsor(String output, String delimiter) {
		// delimiter is treated as a regular expression by String.split. Each item keeps only its
		// first two "=" parts, trimmed, so "a=b=c" stores a→b and items without "=" are dropped.
		// Later duplicate keys overwrite earlier ones. Example: "RESULT=00\nMSG=OK" with "\n"
		// gives {RESULT=00, MSG=OK}.
		Map<String, String> retval = null;
		String[] step1 = null;
		String[] step2 = null;
		retval = new HashMap<String, String>();
		step1 = output.split(delimiter);
		for(int stepc=0; stepc<step1.length; stepc++) {
			step2 = step1[stepc].split("=");
			if(step2.length >= 2) {
				retval.put(step2[0].trim(), step2[1].trim());
			}
		}
		return retval;
	}

	// HTML 속성 값 이스케이프
	private static String escapeHtmlAttr(String text) {
		// "&" is replaced first so the entities added by the later replacements are not escaped
		// again. For example, "<a&b>" becomes "&lt;a&amp;b&gt;".
		if(text == null)
			return null;
		return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// arr에 있는 키는 맵에서 지우고 나머지를 hidden input으로
	public static String MakeFormInput(Map<String, String> map, String[] arr) {
		// Listed keys are removed from the caller's map itself, so the map is changed after the
		// call. Each remaining entry becomes one hidden input followed by a newline, in the map's
		// iteration order.
		StringBuffer ret = new StringBuffer();
		if(arr != null) {
			for(int i=0; i<arr.length; i++) {
				if(map.containsKey(arr[i])) {
					map.remove(arr[i]);
				}
			}
		}
		Iterator<String> i = map.keySet().iterator();
		while(i.hasNext()) {
			String key = i.next();
			String value = map.get(key);
			ret.append("<INPUT TYPE=\"HIDDEN\" NAME=\"");
			ret.append(escapeHtmlAttr(key));
			ret.append("\" VALUE=\"");
			ret.append(escapeHtmlAttr(value));
			ret.append("\">");
			ret.append('\n');
		}
		return ret.toString();
	}

	// 요청 파라미터를 hidden input으로 (arr 키 제외, ItemName은 euc-kr 변환)
	public static String MakeFormInputHTTP(Map<String, String[]> HTTPVAR, String arr) {
		// Only the one key equal to arr is skipped. Every value of a multi-valued parameter gets
		// its own hidden input under the same name. ItemName values are re-decoded with toEuckr
		// before escaping.
		StringBuffer ret = new StringBuffer();
		String key = "";
		String[] value = null;
		Iterator<String> i = HTTPVAR.keySet().iterator();
		while(i.hasNext()) {
			key = i.next();
			if(key.equals(arr)) {
				continue;
			}
			value = HTTPVAR.get(key);
			for(int j=0; j<value.length; j++) {
				ret.append("<INPUT TYPE=\"HIDDEN\" NAME=\"");
				ret.append(escapeHtmlAttr(key));
				ret.append("\" VALUE=\"");
				if(key.equals("ItemName")) {
					ret.append(escapeHtmlAttr(toEuckr(value[j])));
				} else {
					ret.append(escapeHtmlAttr(value[j]));
				}
				ret.append("\">");
				ret.append('\n');
			}
		}
		return ret.toString();
	}

	// Names에 해당하는 요청 파라미터의 첫 값을 Trans에 넣음
	public static void MakeAddtionalInput(Map<String, String> Trans, Map<String, String[]> HTTPVAR, String[] Names) {
		// Copies only the first value of each named parameter and overwrites any existing Trans
		// entry. Names absent from HTTPVAR are skipped. A present name with an empty array throws
		// ArrayIndexOutOfBoundsException.
		for(int i=0; i<Names.length; i++) {
			if(HTTPVAR.containsKey(Names[i])) {
				String[] values = HTTPVAR.get(Names[i]);
				Trans.put(Names[i], values[0]);
			}
		}
	}

	public static void MakeItemInfo(Map<String, String> TransR, String ItemAmt, String ItemCode, String ItemName) {
		// ItemInfo has the form "first char of code|amount|1|code|name". For example, "1000",
		// "A100" and "Pen" give "A|1000|1|A100|Pen". An empty ItemCode throws
		// StringIndexOutOfBoundsException.
		TransR.put("ItemType", "Amount");
		TransR.put("ItemCount", "1");
		StringBuffer ItemInfo = new StringBuffer();
		ItemInfo.append(ItemCode.substring(0, 1));
		ItemInfo.append("|");
		ItemInfo.append(ItemAmt);
		ItemInfo.append("|1|");
		ItemInfo.append(ItemCode);
		ItemInfo.append("|");
		ItemInfo.append(ItemName);
		TransR.put("ItemInfo", ItemInfo.toString());
	}

	// "key=value;" 형식의 인자 문자열
	public static String MakeParam(Map<String, String> Trans) {
		// Writes every entry as "key=value;", including the last, in map iteration order, so a map
		// holding a=1 and b=2 yields "a=1;b=2;" or "b=2;a=1;".
		Iterator<String> i = Trans.keySet().iterator();
		StringBuffer tmpRet = new StringBuffer();
		while(i.hasNext()) {
			String key = i.next();
			String value = Trans.get(key);
			tmpRet.append(key);
			tmpRet.append("=");
			tmpRet.append(value);
			tmpRet.append(";");
		}
		return tmpRet.toString();
	}

	// Teledit 클라이언트 실행 후 출력 결과를 맵으로, 실패 시 null
	public static Map<String, String> CallTeledit(String bin, Map<String, String> Trans) {
		// Runs the named executable from a fixed directory with the whole MakeParam string as a
		// single argument and stderr discarded. Stdout is read byte by byte, each byte cast to a
		// char, and the output is split on "\n" by Parsor after the process ends. Any exception
		// returns null. The finally block destroys the process on both paths.
		Process p = null;
		InputStream is = null;
		String output = "";
		String TeleditBinPath = "/home/jboss/TeleditClient_M64_Thread";
		String arg = MakeParam(Trans);
		String[] ExecCmd = { TeleditBinPath + "/" + bin, arg };
		try {
			p = new ProcessBuilder(ExecCmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
			is = p.getInputStream();
			int buf;
			while((buf = is.read()) != -1) {
				output = output + (char) buf;
			}
			is.close();
			p.waitFor();
		} catch(Exception e) {
			return null;
		} finally {
			if(p != null)
				p.destroy();
		}
		return Parsor(output, "\n");
	}

	// ISO-8859-1로 읽힌 문자열을 euc-kr로 다시 해석
	public static String toEuckr(String str) {
		// getBytes("8859_1") turns each char back into one byte, and those bytes are then decoded
		// as EUC-KR. A null input, or an encoding error surfaced as IOException, gives "".
		if(str == null)
			return "";
		try {
			return new String(str.getBytes("8859_1"), "euc-kr");
		} catch(IOException e) {
			return "";
		}
	}

	public static String AddInfo(String TelNum, String Iden) {
		// Because AH is true and Tok holds only TEL and IDEN, the result is
		// "|TelNum=<TelNum>|Iden=<Iden>". For example, ("0101234", "X") gives
		// "|TelNum=0101234|Iden=X". A null argument is appended as "null".
		StringBuffer Info = new StringBuffer();
		boolean AH = true;
		String[] Tok = { "TEL", "IDEN" };
		for(int i=0; i<Tok.length; i++) {
			String Name = Tok[i].toUpperCase();
			if(!Name.equals("")) {
				if(Name.equals("TEL")) {
					if(AH) {
						Info.append("|TelNum=");
					} else {
						Info.append("|");
					}
					Info.append(TelNum);
				} else if(Name.equals("IDEN")) {
					if(AH) {
						Info.append("|Iden=");
					} else {
						Info.append("|");
					}
					Info.append(Iden);
				} else {
					Info.append("|");
				}
			}
		}
		return Info.toString();
	}
	
	// <getInterKey : defualtKey, merId >
	public static String encOrDecDataWithAes(SqlMapClient client,String type, String encCl, String strMsg) throws Exception{
		// The key is the first 32 hex characters of the "getInterKey" query result for type,
		// giving 16 bytes and so AES-128. encCl "0" encrypts the UTF-8 bytes and returns Base64;
		// any other value Base64-decodes strMsg and decrypts it to UTF-8 text. A result shorter
		// than 32 characters throws StringIndexOutOfBoundsException, and a null result throws
		// NullPointerException.
		String strRstMsg ="";
		
		String strKey = client.queryForObject("getInterKey", type).toString().substring(0, 32);
		SecretKeySpec key = new SecretKeySpec(hexToBytes(strKey), "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		if("0".equals(encCl)){//암호화
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] inputBytes1 = strMsg.getBytes("UTF8");
			byte[] cipherbyte = cipher.doFinal(inputBytes1);
			strRstMsg = new String(Base64.encodeBase64(cipherbyte));
		}else{//복호화
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] decryptBytes = cipher.doFinal(Base64.decodeBase64(strMsg.getBytes()));
			strRstMsg = new String(decryptBytes, "UTF8");
		}
		return strRstMsg;
	}
	
	public static byte[] hexToBytes(char[] hex) {
		// Pairs characters into bytes, and an odd trailing character is ignored. For example,
		// "7F80" gives 127 and -128, because 0x80 = 128 exceeds 127 and has 256 subtracted.
		int length = hex.length / 2;
		byte[] raw = new byte[length];
		for (int i = 0; i < length; i++) {
			int high = Character.digit(hex[i * 2], 16);
			int low = Character.digit(hex[i * 2 + 1], 16);
			// A non-hex character contributes its char code modulo 16 instead of failing; for
			// example, 'g' (103) gives 7.
			if (high == -1) {
				high = hex[i * 2] % 16;
			}
			if (low == -1) {
				low = hex[i * 2 + 1] % 16;
			}
			int value = (high << 4) | low;
			if (value > 127)
				value -= 256;
			raw[i] = (byte) value;
		}
		return raw;
	}

	/**
	 * Delegates to the char[] overload, so the same odd-length and non-hex rules apply. A null
	 * string throws NullPointerException.
	 */
	public static byte[] hexToBytes(String hex) {
		return hexToBytes(hex.toCharArray());
	}
}
