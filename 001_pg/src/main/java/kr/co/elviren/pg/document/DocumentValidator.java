/*
 * Checks that every required field of a Document's header and body is present in a GiftBox. It
 * logs each missing name and returns false if any is missing, rather than stopping at the first.
 * Presence means a non-null value under the column name, so an empty string passes. For dynamic
 * columns, the required flag of the inner value column is checked, not that of the length column.
 * A required loop must hold a LoopValue, and each of its items is then checked against the loop's
 * columns.
 */
package kr.co.elviren.pg.document;

import java.util.Iterator;

import kr.co.elviren.pg.document.model.Column;
import kr.co.elviren.pg.document.model.Document;
import kr.co.elviren.pg.document.model.DynamicColumn;
import kr.co.elviren.pg.document.model.Loop;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Integrated Document Module <br>
 * 
 */
public class DocumentValidator {
    private static final Logger logger = LoggerFactory.getLogger(DocumentValidator.class);

    /**
     * Constructor
     *
     */
    public DocumentValidator() {

    }

    /**
     * Header columns are taken from the Document's own getHeader(), and a missing required one
     * only sets valid to false.
     */
    public boolean validate(Document document, GiftBox giftBox) throws Exception {
        boolean valid = true;
        Column column = null;
        Iterator<Column> it = document.getHeader().values().iterator();
        while(it.hasNext()) {
            column = it.next();
            if(column.isRequired()) {
                if(giftBox.isEmpty(column.getName())) {
                    valid = false;
                    logger.warn("H Required Arg:{}", column.getName());
                }
            }
        }

        Iterator<Column> it2 = document.values().iterator();
        while(it2.hasNext()) {
            column = it2.next();
            // A loop that is not required is skipped entirely, so the required columns of its
            // items are not checked.
            if(column instanceof Loop) {
                Loop loop = (Loop)column;
                if(loop.isRequired()) {
                    if(giftBox.isEmpty(loop.getName())) {
                        valid = false;
                        logger.warn("B[L] Required Arg:{}",loop.getName());
                    } else {
                        Object obj = giftBox.get(loop.getName());
                        // Any other type stored under the loop's name, such as a String, fails
                        // validation.
                        if(obj instanceof LoopValue) {
                            LoopValue lv = (LoopValue)obj;
                            Box lbox;
                            Iterator<Column> lit;
                            Column lcolumn;
                            for(int i = 0; i < lv.size(); i++) {
                                lbox = lv.get(i);
                                lit = loop.values().iterator();
                                while(lit.hasNext()) {
                                    lcolumn = lit.next();
                                    // Inside items, dynamic columns check only their value column.
                                    // A dynamic value read with size 0 is absent from the item
                                    // Box, so it fails here if it is required.
                                    if(lcolumn instanceof DynamicColumn) {
                                        DynamicColumn dcolumn = (DynamicColumn)lcolumn;
                                        Column vcolumn = dcolumn.getColumn();
                                        if(vcolumn.isRequired()) {
                                            if(lbox.isEmpty(vcolumn.getName())) {
                                                valid = false;
                                                logger.warn("B[L-D] Required Arg:{}",vcolumn.getName());
                                            }
                                        }
                                    } else {
                                        if(lcolumn.isRequired()) {
                                            if(lbox.isEmpty(lcolumn.getName())) {
                                                valid = false;
                                                logger.warn("B[L] Required Arg:{}",lcolumn.getName());
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            valid = false;
                            logger.warn("B[L] Not LoopValue :{}",loop.getName());
                        }
                    }
                }
            } else if(column instanceof DynamicColumn) {
                DynamicColumn dcolumn = (DynamicColumn)column;
                Column vcolumn = dcolumn.getColumn();
                if(vcolumn.isRequired()) {
                    if(giftBox.isEmpty(vcolumn.getName())) {
                        valid = false;
                        logger.warn("B[D] Required Arg:{}",vcolumn.getName());
                    }
                }
            } else {
                if(column.isRequired()) {
                    if(giftBox.isEmpty(column.getName())) {
                        valid = false;
                        logger.warn("B[N] Required Arg:{}",column.getName());
                    }
                }
            }

        }
        return valid;
    }
}
