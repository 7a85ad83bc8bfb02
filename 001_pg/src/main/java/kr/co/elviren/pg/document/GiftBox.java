package kr.co.elviren.pg.document;

import kr.co.elviren.pg.document.model.Document;

/**
 * A message's values together with the Document that lays them out.
 */
public class GiftBox extends Box {
    private static final long serialVersionUID = 1L;

    private Document model = null;

    public Document getModel() {
        return model;
    }

    public void setModel(Document model) {
        this.model = model;
    }

    /**
     * True when every required field of the header and the body has a value.
     */
    public boolean validate() throws Exception {
        return new DocumentValidator().validate(model, this);
    }
}
