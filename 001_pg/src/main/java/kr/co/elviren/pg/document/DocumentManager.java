/*
 * Registry of message layouts loaded once from an input stream. newInstance runs ModelLoader,
 * which fills this manager's Document map and header; if loading fails, it logs the loader's
 * exception and rethrows it. DocumentReader reads the header layout first, then looks up a body
 * Document by the concatenated version and ID taken from that header. newGiftBox starts an
 * outgoing message pre-filled with its ID, version, a "0" length and a TimeUtils timestamp.
 */
package kr.co.elviren.pg.document;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kr.co.elviren.pg.common.TimeUtils;
import kr.co.elviren.pg.document.model.Document;
import kr.co.elviren.pg.document.model.Header;
import kr.co.elviren.pg.document.model.ModelLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DocumentManager {
    private static final Logger logger = LoggerFactory.getLogger(DocumentManager.class);

    /**
     * synchronizedMap locks each single get or put call. Iterating the map returned by getMap
     * still requires the caller to lock on it.
     */
    private Map<String, Document> map = Collections.synchronizedMap(new HashMap<String, Document>());
    private Header header = null;

    /**
     * Constructor
     *
     */
    private DocumentManager() {}

    public static DocumentManager newInstance(InputStream in) throws Exception {
        DocumentManager docMgr = new DocumentManager();
        try {
            ModelLoader loader = new ModelLoader();
            loader.load(in, docMgr);

            logger.debug("Model Loaded - size:" + docMgr.getMap().size());
            logger.debug("Model Loaded : {}", docMgr.getMap());

        } catch (Exception ex) {
            logger.error(ex.toString());
            logger.error("Model Load Failure");
            throw ex;
        }
        logger.info("DocumentManager create");
        
        return docMgr;
    }

    public Map<String, Document> getMap() {
        return map;
    }

    public Document getMessage(String id) {
        return map.get(id);
    }

    public void addAll(Map<String, Document> submap) {
        map.putAll(submap);
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    /**
     * id must name a loaded Document. An unknown id leaves document null, and the first put then
     * throws NullPointerException.
     */
    public GiftBox newGiftBox(String id) {
        GiftBox gbox = new GiftBox();
        Document document = getMessage(id);
        gbox.setModel(document);

        gbox.put("ID", document.getId());
        gbox.put("Version", document.getVersion());
        gbox.put("Length", "0");
        gbox.put("EdiDate", TimeUtils.getyyyyMMddHHmmss());

        return gbox;
    }

}
