/*
 * A serializable pair of resource ids, an image and a text, that SoundAdapter shows in one row.
 */
package com.privelia.rupianomaster.keyboard;

import java.io.Serializable;

/**
 * 音效配置信息实体类
 */
public class Params implements Serializable {

	private static final long serialVersionUID = 1058358015902917629L;

    public int imageId;
    public int textId;

    public Params(int imageId, int textId) {
        this.imageId = imageId;
        this.textId = textId;
    }

}
