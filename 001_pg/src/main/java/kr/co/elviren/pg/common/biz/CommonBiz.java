/*
 * Static helpers for payment-gateway code: named iBATIS statements that read merchant,
 * transaction, code and event records, two inserts of authentication records, and checks on TIDs,
 * amounts, card numbers, expiry dates and installment counts that touch no database. Most lookups
 * come in pairs. The one-argument overload gets a SqlMapClient from SqlMapMgrP, starts a
 * transaction, calls the client overload and ends the transaction in finally. The client overload
 * runs one statement with the request Box as parameter and casts the result to Box or List<Box>. A
 * caller that already holds a client and an open transaction can call the client overloads
 * directly so several reads share it.
 */
package kr.co.elviren.pg.common.biz;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kr.co.elviren.pg.common.CommonConstants;
import kr.co.elviren.pg.common.db.SqlMapMgrP;
import kr.co.elviren.pg.document.Box;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * It's 공통 로직.
 */
public class CommonBiz {
	
	/**
	 * Used only by getMemberInfo and getCPIDInfo, each of which writes one debug line on entry.
	 */
	private static final Logger logger = LoggerFactory.getLogger(CommonBiz.class);
	
	/**
	 * Unlike most wrappers here, this one never calls startTransaction, so the query runs as a
	 * single automatic statement on the client. The catch only rethrows, so there is no cleanup
	 * step.
	 */
	public static Box getUserPasswordByEmp(final Box request) throws SQLException {
        SqlMapClient client = null;

        try {
            client = SqlMapMgrP.getSqlMap();

            return getUserPasswordByEmp(client, request);
        } catch(SQLException sqlex) {
            throw sqlex;
        } 
    }

    /**
     * queryForObject returns null when no row matches and throws SQLException when more than one
     * row comes back, so callers must handle a null Box.
     */
    public static Box getUserPasswordByEmp(final SqlMapClient client
                                         , final Box request) throws SQLException {
        return (Box) client.queryForObject("mnbank.pg.common.biz.password.select.by_emp", request);
    }
	
	/**
	 * It's 가맹점정보를 조회한다.
	 * 
	 * @param request
	 * @return
	 * @throws SQLException
	 */
	public static final Box getMemberInfo(final Box request) throws SQLException {
		// The client starts as null; if getSqlMap fails, endTransaction in finally throws a
		// NullPointerException that the empty catch swallows, so the original exception still
		// reaches the caller.
		logger.debug("getMemberInfo");
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			// The transaction is never committed; for a read, ending it rolls back nothing, but
			// endTransaction in finally is still needed so the client releases the transaction it
			// opened.
			client.startTransaction();
			
			return getMemberInfo(client, request);
		} catch(SQLException ex) {
			// Rethrowing unchanged means finally runs first and the caller sees the original
			// SQLException.
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
    }

    /**
     * Shares the caller's client and transaction; starts and ends nothing itself.
     */
    public static final Box getMemberInfo(final SqlMapClient client
                                        , final Box request) throws SQLException {
        return (Box) client.queryForObject("mnbank.pg.common.biz.merchant.select.by_mid", request);
    }
    
    /**
     * Gets its client through getInstance().getSqlMapClient() instead of getSqlMap and opens no
     * transaction, so the query runs as an automatic single statement.
     */
    public static Box getMemberInfoForMpg(Box request) throws SQLException {
    	SqlMapMgrP   sqlMapMgr 	= SqlMapMgrP.getInstance();
		SqlMapClient client     	= sqlMapMgr.getSqlMapClient();
        return getMemberInfoForMpg(client, request);
    }

    /**
     * Runs a different statement from getMemberInfo, so the returned Box may carry a different set
     * of columns for the same request.
     */
    public static Box getMemberInfoForMpg(SqlMapClient client, Box request) throws SQLException {
        return (Box) client.queryForObject("mnbank.pg.common.biz.merchant.select.by_mid.for_mpg", request);
    }
    

	/**
	 * It's 에스크로 거래정보를 조회하다.
	 * 
	 * @param request
	 * @return
	 * @throws SQLException
	 */
	public static Box getEscrowTransByTid(final Box request) throws SQLException {
		// Same start, delegate and end-in-finally wrapper as getMemberInfo; returns null when no
		// row matches.
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getEscrowTransByTid(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Single-row read; throws SQLException if the statement matches several rows.
	 */
	public static final Box getEscrowTransByTid(final SqlMapClient client
											  , final Box request) throws SQLException {
		return (Box) client.queryForObject("mnbank.pg.common.biz.escrow_trans.select.by_tid"
                						  , request);
	}
	
	/**
	 * It's 가맹점 서비스 정보를 조회한다.
	 * 
	 * @param request
	 * @return
	 * @throws SQLException
	 */
	public static final Box getMerSvc(final Box request) throws SQLException {
		// Wrapper around the client overload below, using its own short transaction.
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getMerSvc(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Single-row read of the merchant service record for the request Box.
	 */
	public static final Box getMerSvc(final SqlMapClient client
                                    , final Box request) throws SQLException {
        return (Box) client.queryForObject("mnbank.pg.common.biz.mer_svc.select.by_mid"
                                         , request);
    }

	/**
	 * Only fetches a row and returns it, or null when none matches; deciding what a found or
	 * missing row means is left to the caller.
	 */
	public static final Box checkOID(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return checkOID(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Returns the first and only row of the statement, or null.
	 */
	public static final Box checkOID(final SqlMapClient client
								   , final Box request) throws SQLException {
		return (Box) client.queryForObject("mnbank.pg.common.biz.trans_req.select.by_tid"
										 , request);
	}

	/**
	 * Wrapper with its own transaction; the returned Box, or null, comes from the client overload.
	 */
	public static final Box getMemberKey(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();
			
			return getMemberKey(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Single-row read with the request Box as parameter object.
	 */
	public static final Box getMemberKey(final SqlMapClient client
									   , final Box request) throws SQLException {
		return (Box) client.queryForObject("mnbank.pg.common.biz.merchant_key.select.by_mid"
										 , request);
	}
	
	/**
	 * commitTransaction must follow the insert: endTransaction without a commit would roll the new
	 * row back. If the insert throws, the commit is skipped and finally's endTransaction discards
	 * the work.
	 */
	public static final Object insertISPAuth(final Box request) throws SQLException {
		SqlMapClient client = null;
		Object obj          = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			// The value returned by insert is passed back to the caller unchanged; iBATIS yields
			// the selectKey result here, or null when the statement defines none.
			obj = client.insert("mnbank.pg.common.biz.isp_auth.insert", request);
			client.commitTransaction();

			return obj;
		} catch(SQLException sex) {
			throw sex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Same commit-then-end sequence as insertISPAuth, writing through a different insert
	 * statement.
	 */
	public static final Object insertVisaAuth(final Box request) throws SQLException {
		SqlMapClient client = null;
		Object obj          = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			obj = client.insert("mnbank.pg.common.biz.visa_auth.insert", request);
			client.commitTransaction();

			return obj;
		} catch(SQLException sex) {
			throw sex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Wrapper with its own transaction for the single-row lookup below.
	 */
	public static final Box getFnNmCode1(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getFnNmCode1(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	public static final Box getFnNmCode1(final SqlMapClient client
									   , final Box request) throws SQLException {
		return (Box) client.queryForObject("mnbank.pg.common.biz.fn_nm_code1.select.by_col_nm"
										 , request);
	}

	/**
	 * Returns a list that is empty, not null, when no rows match.
	 */
	public static final List<Box> getCode(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getCode(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * queryForList returns a raw List; the unchecked conversion means element types are not
	 * checked until a caller reads them as Box.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Box> getCode(final SqlMapClient client
									    , final Box request) throws SQLException {
		return client.queryForList("mnbank.pg.common.biz.code.select.by_code_cl", request);
	}

	/**
	 * Takes no request: the client overload runs its statement without a parameter object.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Box> getVbankInfo() throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getVbankInfo(client);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Returns every row the statement selects.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Box> getVbankInfo(final SqlMapClient client) throws SQLException {
		return client.queryForList("mnbank.pg.common.biz.vbank_info.select.by_all");
	}

	/**
	 * Wrapper with its own transaction; returns one Box or null.
	 */
	public static final Box getDay(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getDay(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Single-row read; throws SQLException if more than one row matches.
	 */
	public static final Box getDay(final SqlMapClient client
								 , final Box request) throws SQLException {
		return (Box) client.queryForObject("mnbank.pg.common.biz.day.select.by_day", request);
	}
	
	/**
	 * Not the same as getVbankInfo above: this variant takes a request and returns one row, while
	 * that one takes no parameter and returns a list.
	 */
	public static final Box getVBankInfo(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getVBankInfo(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Single-row read keyed by the request Box.
	 */
	public static final Box getVBankInfo(final SqlMapClient client
									   , final Box request) throws SQLException {
		return (Box) client.queryForObject("mnbank.pg.common.biz.vbank_info.select.by_fn_cd", request);
	}

	/**
	 * List-returning wrapper; an empty list means no rows matched.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Box> getMerSvcSvcCd(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getMerSvcSvcCd(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Unchecked cast of the raw result list to List<Box>.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Box> getMerSvcSvcCd(final SqlMapClient client
										   	   , final Box request) throws SQLException {
		return client.queryForList("mnbank.pg.common.biz.mer_svc.svc_cd.select.by_mid", request);
	}

	/**
	 * List-returning wrapper with its own transaction.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Box> getEventMerchant(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getEventMerchant(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Returns all matching rows for the request Box.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Box> getEventMerchant(final SqlMapClient client
										   	 	 , final Box request) throws SQLException {
		return client.queryForList("mnbank.pg.common.biz.event_merchant.select.by_mid", request);
	}

	/**
	 * Only the wrapper is public; the client overload below is private, so outside code cannot run
	 * this read inside its own transaction.
	 */
	@SuppressWarnings("unchecked")
	public static List<Box> getEventCardCode(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getEventCardCode(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Private single-statement read used only by the wrapper above.
	 */
	@SuppressWarnings("unchecked")
	private static List<Box> getEventCardCode(final SqlMapClient client
											, final Box request) throws SQLException {
		return client.queryForList("mnbank.pg.common.biz.event_card.select.by_event_dt_fn_cd", request);
	}

	/**
	 * Runs a different statement from getEventCardCode, though both read event card rows.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Box> getEventCard(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getEventCard(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Returns all rows matching the request Box.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Box> getEventCard(final SqlMapClient client
										 	 , final Box request) throws SQLException {
		return client.queryForList("mnbank.pg.common.biz.event_card.select.by_event_dt", request);
	}

	/**
	 * Wrapper with its own transaction; null result when no row matches.
	 */
	public static Box getCardTransInfo(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getCardTransInfo(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Single-row read of transaction details keyed by the request Box.
	 */
	public static Box getCardTransInfo(final SqlMapClient client
									 , final Box request) throws SQLException {
		return (Box) client.queryForObject("mnbank.pg.common.biz.trans_info.select.by_tid", request);
	}

	/**
	 * Same wrapper shape as getCardTransInfo but for the bank statement below.
	 */
	public static Box getBankTransInfo(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getBankTransInfo(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Single-row read; throws SQLException on several rows.
	 */
	public static Box getBankTransInfo(final SqlMapClient client
									 , final Box request) throws SQLException {
		return (Box) client.queryForObject("mnbank.pg.common.biz.banktrans_info.select.by_tid", request);
	}

	/**
	 * Wrapper with its own short transaction.
	 */
	public static Box getBankName(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getBankName(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Single-row read with the request Box as parameter object.
	 */
	public static Box getBankName(final SqlMapClient client
									 , final Box request) throws SQLException {
		return (Box) client.queryForObject("mnbank.pg.common.biz.bankInfo.select.by_bank_cd", request);
	}

	/**
	 * Wrapper with its own transaction; null when nothing matches.
	 */
	public static Box getRcptTrans(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getRcptTrans(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Single-row read keyed by the request Box.
	 */
	public static Box getRcptTrans(final SqlMapClient client
									  , final Box request) throws SQLException {
		return (Box) client.queryForObject("mnbank.pg.common.biz.rcpt_trans.select.by_org_tid", request);
	}

	/**
	 * Wrapper with its own transaction around the read below.
	 */
	public static Box getNinstFee(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getNinstFee(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Returns one Box or null.
	 */
	public static Box getNinstFee(final SqlMapClient client
								, final Box request) throws SQLException {
		return (Box) client.queryForObject("mnbank.pg.common.biz.ninst_fee.select.by_mid", request);
	}

	/**
	 * List-returning wrapper; an empty list means no rows matched.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Box> getMajorCardMember(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getMajorCardMember(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Unchecked cast of the raw result list.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Box> getMajorCardMember(final SqlMapClient client
										  	 	   , final Box request) throws SQLException {
		return client.queryForList("mnbank.pg.common.biz.join_info.select.by_mid", request);
	}

	/**
	 * Wrapper with its own transaction; null when no row matches.
	 */
	public static final Box getCardKeyincl(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getCardKeyincl(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Single-row read keyed by the request Box.
	 */
	public static final Box getCardKeyincl(final SqlMapClient client
										 , final Box request) throws SQLException {
		return (Box) client.queryForObject("mnbank.pg.common.biz.key_in_cl.select.by_fn_cd", request);
	}

	/**
	 * This and the next two methods share one shape, each running a different code-list statement.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Box> getMajorCardCode(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getMajorCardCode(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Returns all rows matching the request Box.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Box> getMajorCardCode(final SqlMapClient client
										     	 , final Box request) throws SQLException {
		return client.queryForList("mnbank.pg.common.biz.code.select.by_order_no", request);
	}

	/**
	 * List-returning wrapper with its own transaction.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Box> getOtherCardCode(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getOtherCardCode(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Unchecked cast of the raw result list.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Box> getOtherCardCode(final SqlMapClient client
										     	 , final Box request) throws SQLException {
		return client.queryForList("mnbank.pg.common.biz.code.select.by_other", request);
	}

	/**
	 * List-returning wrapper with its own transaction.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Box> getForeignCardCode(final Box request) throws SQLException {
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();

			return getForeignCardCode(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * Returns all rows matching the request Box.
	 */
	@SuppressWarnings("unchecked")
	public static final List<Box> getForeignCardCode(final SqlMapClient client
										     	   , final Box request) throws SQLException {
		return client.queryForList("mnbank.pg.common.biz.code.select.by_foreign", request);
	}

	/**
	 * It's TID의 유효성을 체크한다.
	 * 
	 * In   - String TID          - 결제요청번호(TID)
	 * In   - String MID          - 가맹점 ID
	 * In   - String svcCd        - 서비스유형
	 * In   - String svcPrdtCd    - 서비스상품코드
	 * In   - String yymmdd       - YYMMDD형식의 날짜
	 * Out  - String retVal       - 00:성공
	 * 				                01:TID 길이 에러
	 * 				                02:TID 내부의 가맹점 ID 에러
	 * 				                03:TID 내부의 서비스유형 에러
	 * 				                04:TID 내부의 서비스상품 에러
	 * 				                05:TID 내부의 날짜 에러
	 */

	public static String isValidTID(String TID
								  , String MID
								  , String svcCd
								  , String svcPrdtCd
								  , String yymmdd) throws Exception {
		// Each slice starts empty and is filled only when the length check passes.
		String retVal     = "", rcvMID     = "", rcvSvcCd = "", rcvPrdtCd = ""
			 , rcvYYMMDD = "";

		// Any length other than exactly 30 characters gives "01" with no further checks; a null
		// TID throws NullPointerException.
		if(TID.length() == 30) {
			// Characters 0 to 9 are compared with MID, 10 to 11 with svcCd, 12 to 13 with
			// svcPrdtCd and 14 to 19 with yymmdd; characters 20 to 29 are never checked.
			rcvMID     = TID.substring(0, 10);
			rcvSvcCd   = TID.substring(10, 12);
			rcvPrdtCd  = TID.substring(12, 14);
			rcvYYMMDD  = TID.substring(14, 20);
			
			// Checks run in that order and the first mismatch decides the code: a TID with a
			// matching merchant ID but wrong service type and wrong date returns "03", not "05". A
			// null argument never equals its slice, so it fails at its own step.
			if(rcvMID.equals(MID)) {
				if(rcvSvcCd.equals(svcCd)) {
					if(rcvPrdtCd.equals(svcPrdtCd)) {
						if(rcvYYMMDD.equals(yymmdd)) {
						    retVal = "00";
						} else {
							retVal = "05";
						}
					} else {
						retVal = "04";
					}
				} else {
					retVal = "03";
				}
			} else {
				retVal = "02";
			}
		} else {
			retVal = "01";
		}
		
		return retVal;
	}

	/**
	 * It's 입력된 값의 금액 미만 확인
	 * 
	 * @param amt
	 * @param compareVal
	 * @return
	 */
	public static boolean isBelowPrice(String amt, long compareVal) throws Exception {
		// Returns true only when the parsed amount is strictly less than compareVal: "999" against
		// 1000 is true, "1000" against 1000 is false.
		boolean retVal = false;
		// new Long parses a plain signed integer string; null, empty, decimal or comma-grouped
		// input such as "10,000" throws NumberFormatException.
		long below = new Long(amt).longValue();
				
		if(below < compareVal) {
			retVal = true;
		}
		
		return retVal;
	}
	
	/**
	 * Same strict less-than test on an already numeric amount.
	 */
	public static boolean isBelowPrice(long amt, long compareVal) throws Exception {
		boolean retVal = false;
				
		if(amt < compareVal) {
			retVal = true;
		}
		
		return retVal;
	}
	
	/**
	 * It's 카드번호 길이 확인
	 * 
	 * @param cardNo
	 * @param cardTypeInOut
	 * @return
	 * @throws Exception
	 */
	public static boolean isValidCardLength(String cardNo, String cardTypeInOut) throws Exception {
		// CARD_TYPE_IN requires exactly 16 characters and CARD_TYPE_OUT exactly 13; any other type
		// value returns true without looking at cardNo. A null cardTypeInOut throws
		// NullPointerException.
		boolean retVal = true;
		
		if(cardTypeInOut.equals(CommonConstants.CARD_TYPE_IN)) {
			if(cardNo.length() != 16) {
				retVal = false;
			}
		} else if(cardTypeInOut.equals(CommonConstants.CARD_TYPE_OUT)) {
			if(cardNo.length() != 13) {
				retVal = false;
			}
		}
		
		return retVal;
	}
    
    /**
     * StringUtils.equals is null-safe, so a null or unrecognised type keeps the default true.
     * CARD_TYPE_01, 02 and 04 give true; CARD_TYPE_03, 05, 06 and 07 give false.
     */
    public static boolean isInsideCard(String cardType) {
        boolean inside = true;
         
        if(StringUtils.equals(cardType, CommonConstants.CARD_TYPE_01)) {
            inside = true;
        } else if(StringUtils.equals(cardType, CommonConstants.CARD_TYPE_02)) {
            inside = true;
        } else if(StringUtils.equals(cardType, CommonConstants.CARD_TYPE_03)) {
            // 13자리 카드 코드
            inside = false;
        } else if(StringUtils.equals(cardType, CommonConstants.CARD_TYPE_04)) {
            inside = true;
        } else if(StringUtils.equals(cardType, CommonConstants.CARD_TYPE_05)) {
            // 13자리 카드 코드
            inside = false;
        } else if(StringUtils.equals(cardType, CommonConstants.CARD_TYPE_06)) {
            // 13자리 카드 코드
            inside = false;
        } else if(StringUtils.equals(cardType, CommonConstants.CARD_TYPE_07)) {
            // 13자리 카드 코드
            inside = false;
        }
        
        return inside;
    }
	
	/**
	 * It's 카드번호 길이 확인(카드사별)
	 * 
	 * @param cardNo
	 * @param cardType
	 * @return
	 * @throws Exception
	 */
	public static boolean isValidCardTypeLength(String cardNo, String cardType) throws Exception {
	    // Length depends on isInsideCard: a type it reports as inside needs 16 characters, any
	    // other needs 13. A CARD_TYPE_03 number with 16 characters returns false. Every character
	    // counts, so separators such as spaces or dashes change the result.
	    boolean retVal = true, inside = isInsideCard(cardType);
		
		if(inside) {
			if(cardNo.length() != 16) {
				retVal = false;
			}
		} else {
			if(cardNo.length() != 13) {
				retVal = false;
			}
		}
		
		return retVal;
	}
	
	/**
	 * It's 카드 유효기간을 체크한다.
	 * 
	 * @param cardExp
	 * @return
	 * @throws Exception
	 */
	public static boolean isValidCardExp(String cardExp) throws Exception {
		// cardExp must start with four digits, year then month; a shorter string throws
		// StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
		boolean retVal = false;
		int YY = new Integer(cardExp.substring(0, 2)).intValue();
		int MM = new Integer(cardExp.substring(2, 4)).intValue();
		String curYYMM = "";
		int curYY = 0, curMM = 0;
		
		// A new formatter per call keeps the method usable from several threads at once, since
		// SimpleDateFormat is not thread-safe.
		SimpleDateFormat sdfyyMM  = new SimpleDateFormat("yyMM");

		// The current year and month come from the system clock in the default time zone.
		curYYMM = sdfyyMM.format(new Date());
		curYY = new Integer(curYYMM.substring(0, 2)).intValue();
		curMM = new Integer(curYYMM.substring(2, 4)).intValue();

		// A later year passes; in the same year the card passes while its month is at or after the
		// current month, so it stays valid through its whole expiry month.
		if(YY > curYY) {
			retVal = true;
		} else if(YY == curYY) {
			if(MM >= curMM) {
				retVal = true;
			} else {
				retVal = false;
			}
		} else {
			retVal = false;
		}
		
		return retVal;
	}

	/**
	 * It's 할부개월의 유효성을 체크한다.
	 * 
	 * In   - long 	cardQuota
	 * Out  - boolean 	retVal
	 */
	public static boolean isValidCardQuota(long cardQuota) throws Exception {
		// Allows counts from 0 to 12 inclusive; -1 or 13 returns false.
		boolean retVal = true;
		
		if(cardQuota < 0L || cardQuota > 12L) {
			retVal = false;
		}
		
		return retVal;
	}
	
	/**
	 * It's 50,000원 미만의 값에 대한 할부개월의 유효성을 체크한다.
	 * 
	 * In   - long 	cardQuota
	 * In   - long 	price
	 * Out  - boolean 	retVal
	 */
	public static boolean isValidCardQuotaPrice(long cardQuota, long price) throws Exception {
		// Any count above 0 is rejected when price is 49999 or less: quota 3 at 49999 is false,
		// quota 3 at 50000 is true, and quota 0 is always true, whatever the price.
		boolean retVal = true;
		
		if(cardQuota > 0L && price <= 49999L) {
			retVal = false;
		}
		
		return retVal;
	}

	/**
	 * Prints false, since 10000 is not below 1000.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(isBelowPrice(10000L, 1000L));
	}
	
	/**
	 * Debug log, then the same start, delegate and end-in-finally wrapper as getMemberInfo.
	 */
	public static final Box getCPIDInfo(final Box request) throws SQLException {
		logger.debug("getCPIDInfo");
		SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();
			
			return getCPIDInfo(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
    }

    /**
     * Runs a statement outside the common-helper statement group that the other lookups in this
     * class use; returns one Box or null.
     */
    public static final Box getCPIDInfo(final SqlMapClient client
                                        , final Box request) throws SQLException {
        return (Box) client.queryForObject("mnbank.pg.bz.fnno.select.by_mid", request);
    }
    
    /**
     * List-returning wrapper with its own transaction.
     */
    @SuppressWarnings("unchecked")
	public static List<Box> getPayCardTransDuplicateHist(final Box request) throws SQLException {
    	SqlMapClient client = null;

		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();
			
			return getPayCardTransDuplicateHist(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
    }
    /**
     * Returns all matching rows, or an empty list.
     */
    @SuppressWarnings("unchecked")
	public static List<Box> getPayCardTransDuplicateHist(final SqlMapClient client
                                        , final Box request) throws SQLException {
        return client.queryForList("mnbank.pg.card.duplicate.pay.select.by_mall_user_id", request);
    }
    
    /**
     * Wrapper with its own transaction; null when no row matches.
     */
    public static Box getMerchantLimitInstNmByMid(final Box request) throws SQLException {
		SqlMapClient client = null;
		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();
			return getMerchantLimitInstNmByMid(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
    }
    /**
     * Single-row read keyed by the request Box.
     */
    public static Box getMerchantLimitInstNmByMid(final SqlMapClient client
                                        , final Box request) throws SQLException {
        return (Box) client.queryForObject("mnbank.pg.merchant.limit_instmn_by_mid", request);
    }
    
    /**
     * List-returning wrapper with its own transaction around the read below.
     */
    public static List<Box> selectCPID(Box box) throws SQLException {
    	SqlMapClient client = null;
    	try {
    		client = SqlMapMgrP.getSqlMap();
			client.startTransaction();
			return selectCPID(client, box);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
    }
    
    /**
     * Returns all matching rows for the given Box.
     */
    @SuppressWarnings("unchecked")
    public static final List<Box> selectCPID(final SqlMapClient client, Box box) throws SQLException {
    	return client.queryForList("mnbank.pg.bz.cpid.select.by_mid_fncd_cp", box);
    }
    
    /**
     * Wrapper with its own transaction; null when no row matches.
     */
    public static Box getMobileTransInfo(final Box request) throws SQLException {
		SqlMapClient client = null;
		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();
			return getMobileTransInfo(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
    }
    /**
     * Single-row read keyed by the request Box.
     */
    public static Box getMobileTransInfo(final SqlMapClient client
                                        , final Box request) throws SQLException {
        return (Box) client.queryForObject("mnbank.pg.common.biz.cellphonetrans_info.select.by_tid", request);
    }
    
    /**
     * No SuppressWarnings is needed here because the unchecked cast happens in the client
     * overload.
     */
    public static List<Box> selectAuthTypeAndKeyInClByMid(final Box request) throws SQLException {
		SqlMapClient client = null;
		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();
			return selectAuthTypeAndKeyInClByMid(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
    }
    /**
     * Returns all matching rows, or an empty list.
     */
    @SuppressWarnings("unchecked")
    public static List<Box> selectAuthTypeAndKeyInClByMid(final SqlMapClient client
                                        , final Box request) throws SQLException {
        return client.queryForList("mnbank.pg.tb_card_member.auth_type.keyin_cl.select_by_mid", request);
    }
    
    /**
     * Wrapper with its own transaction, last of the start, delegate and end-in-finally lookups.
     */
    public static Box selectPayReqTransByRid(final Box request) throws SQLException {
		SqlMapClient client = null;
		try {
			client = SqlMapMgrP.getSqlMap();
			client.startTransaction();
			return selectPayReqTransByRid(client, request);
		} catch(SQLException ex) {
			throw ex;
		} finally {
			try {
				client.endTransaction();
			} catch (Exception exx) {
			}
		}
    }
    /**
     * Single-row read; returns null when no row matches and throws SQLException on several.
     */
    public static Box selectPayReqTransByRid(final SqlMapClient client
                                        , final Box request) throws SQLException {
        return (Box) client.queryForObject("mnbank.pg.tb_payreq_trans_select_by_rid", request);
    }
}
