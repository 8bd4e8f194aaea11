/*
 * Defines a comment model that takes all its behaviour from BaseCanCommentModel.
 */
package com.evrilin.chargemap.model;

import com.evrilin.chargemap.model.base.BaseCanCommentModel;

public class CommentModel extends BaseCanCommentModel {

}
