/*
 * Builds the layout model from XML with the JDK DOM parser. The first header element's child
 * elements become one Header, which is handed to the DocumentManager before any document is added
 * and which every Document shares. Each document element then becomes a Document whose columns
 * come from column(), recursing into loops. The documents are collected in a map keyed by version
 * followed by id and passed to the manager in one addAll call.
 */
package kr.co.elviren.pg.document.model;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import kr.co.elviren.pg.document.DocumentManager;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a layout file: one header and any number of documents.
 *
 * <pre>
 * &lt;layout&gt;
 *   &lt;header&gt;
 *     &lt;column name="ID" size="4" required="true"/&gt; ...
 *   &lt;/header&gt;
 *   &lt;document id="0100" version="0001"&gt;
 *     &lt;column name="MID" size="10" required="true"/&gt;
 *     &lt;dynamic name="MsgLen" size="4" value="Msg"/&gt;
 *     &lt;loop name="ItemCnt" size="2"&gt; columns and dynamics &lt;/loop&gt;
 *   &lt;/document&gt;
 * &lt;/layout&gt;
 * </pre>
 *
 * A dynamic's required applies to its value column.
 */
public class ModelLoader {

    public void load(InputStream in, DocumentManager docMgr) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();

        Header header = new Header();
        NodeList headers = root.getElementsByTagName("header");
        if (headers.getLength() == 0) {
            throw new Exception("Not Found header");
        }
        // getElementsByTagName searches all descendants, so only the first header in document
        // order is used and any others are ignored.
        for (Element e : children((Element) headers.item(0))) {
            Column column = column(e);
            header.put(column.getName(), column);
        }
        docMgr.setHeader(header);

        Map<String, Document> map = new HashMap<String, Document>();
        NodeList documents = root.getElementsByTagName("document");
        for (int i = 0; i < documents.getLength(); i++) {
            Element d = (Element) documents.item(i);
            Document document = new Document(d.getAttribute("id"), d.getAttribute("version"), header);
            for (Element e : children(d)) {
                Column column = column(e);
                // A repeated column name replaces the earlier Column but keeps its first position,
                // as LinkedHashMap does.
                document.put(column.getName(), column);
            }
            // For version 0001 and id 0100 the key is 00010100; a later document with the same
            // pair replaces the earlier one in the map.
            map.put(document.getVersion() + document.getId(), document);
        }
        docMgr.addAll(map);
    }

    private Column column(Element e) throws Exception {
        String name = e.getAttribute("name");
        // A missing size attribute reads as an empty string and makes parseInt throw
        // NumberFormatException.
        int size = Integer.parseInt(e.getAttribute("size"));
        // Only the exact text true counts; a missing attribute reads as an empty string and gives
        // false.
        boolean required = "true".equals(e.getAttribute("required"));

        if ("column".equals(e.getTagName())) {
            return new Column(name, size, required);
        }
        if ("dynamic".equals(e.getTagName())) {
            // The value column has size 0 because its length is read from the length field that
            // precedes it on the wire.
            return new DynamicColumn(name, size, false, new Column(e.getAttribute("value"), 0, required));
        }
        if ("loop".equals(e.getTagName())) {
            Loop loop = new Loop(name, size, required);
            for (Element c : children(e)) {
                loop.add(column(c));
            }
            return loop;
        }
        throw new Exception("Unknown element:" + e.getTagName());
    }

    /**
     * Returns only direct element children, skipping text and comment nodes, so whitespace between
     * tags has no effect; deeper levels are reached through column()'s recursion.
     */
    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                list.add((Element) n);
            }
        }
        return list;
    }
}
