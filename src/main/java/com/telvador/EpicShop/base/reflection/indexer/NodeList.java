/*
 * A list of path nodes that can be narrowed to only its class-file entries.
 */
package com.telvador.EpicShop.base.reflection.indexer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

public class NodeList extends ArrayList<Node> {

	public NodeList(int initialCapacity) {
		super(initialCapacity);
	}
	
	public NodeList() {
		super();
	}
	
	public NodeList(Collection<? extends Node> c) {
		super(c);
	}
	
	/**
	 * Returns a new list, leaving this one unchanged, with order kept.
	 */
	public NodeList classes() {
		return stream()
			.filter(Node::isClass)
			.collect(Collectors.toCollection(NodeList::new));
	}
	
}
