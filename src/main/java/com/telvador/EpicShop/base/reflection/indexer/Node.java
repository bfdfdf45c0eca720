/*
 * Wraps a slash-separated resource path and, for .class entries, loads the named class.
 */
package com.telvador.EpicShop.base.reflection.indexer;

import java.util.Optional;

public class Node {

	private String path;
	
	public Node(String path) {
		this.path = path;
	}
	
	public boolean isClass() {
		return path.endsWith(".class");
	}
	
	public String getClassName() {
		// Slashes become dots, then .class is dropped: com/a/B.class gives com.a.B.
		return path.replace("/", ".").replace(".class", "");
	}
	
	public String getPath() {
		return path;
	}
	
	public Optional<Class<?>> getAsClass() {
		if (!isClass()) {
			return Optional.empty();
		}
		
		try {
			return Optional.of(Class.forName(getClassName()));
		}
		catch (ClassNotFoundException ex) { }
		return Optional.empty();
	}
	
}
