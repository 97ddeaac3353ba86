/*
 * Map built on ArrayMapBase's index-based storage, adding the java.util.Map methods and the
 * entrySet, keySet and values views. Every view reads and writes through to the same map by index
 * via keyAt, valueAt, setValueAt, removeAt, indexOfKey and indexOfValue, so changes made through a
 * view show in the map and the reverse. The entry iterator returns itself as the Map.Entry, so an
 * entry only describes the current position and must not be kept past the next call. Key and value
 * iterators come from IndexedIterator, which calls back into elementAt and removeAt.
 */
package collections;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class ArrayMap2<K, V> extends ArrayMapBase<K, V> implements Map<K, V> {
	/**
	 * Serves as both iterator and current entry: index starts at -1 so the first next() lands on
	 * 0, and lastIndex is the last index at the time the iterator was made.
	 */
	final class EntryIterator implements Iterator<Entry<K, V>>, Entry<K, V> {
		int index = -1;
		int lastIndex = ArrayMap2.this.size() - 1;
		boolean valid;
		
		public Entry<K, V> next() {
			if (!this.hasNext()) {
				throw new NoSuchElementException();
			}
			
			this.index += 1;
			// Entry methods throw IllegalStateException until next() has run, and again after
			// remove.
			this.valid = true;
			return this;
		}
		
		public boolean equals(Object other) {
			if (!this.valid) {
				throw new IllegalStateException("This container does not support retaining Map.Entry objects");
			}
			if (!(other instanceof Entry)) {
				return false;
			}
			
			Entry<?, ?> entry = (Entry<?, ?>)other;
			// Equal to any Map.Entry whose key and value match the pair at the current position.
			return helpers.Equality.equal(entry.getKey(), ArrayMap2.this.keyAt(this.index))
			        && helpers.Equality.equal(entry.getValue(), ArrayMap2.this.valueAt(this.index));
		}
		
		public K getKey() {
			if (!this.valid) {
				throw new IllegalStateException("This container does not support retaining Map.Entry objects");
			}
			return ArrayMap2.this.keyAt(this.index);
		}
		
		public V getValue() {
			if (!this.valid) {
				throw new IllegalStateException("This container does not support retaining Map.Entry objects");
			}
			return ArrayMap2.this.valueAt(this.index);
		}
		
		public boolean hasNext() {
			// With three entries lastIndex is 2 and index runs -1, 0, 1, 2, so hasNext turns false
			// after the third next().
			return (this.index < this.lastIndex);
		}
		
		public int hashCode() {
			if (!this.valid) {
				throw new IllegalStateException("This container does not support retaining Map.Entry objects");
			}
			K key = ArrayMap2.this.keyAt(this.index);
			V value = ArrayMap2.this.valueAt(this.index);
			// Key hash XOR value hash, with null counted as 0, as Map.Entry requires.
			return (key == null ? 0 : key.hashCode()) ^ (value != null ? value.hashCode() : 0);
		}
		
		public void remove() {
			if (!this.valid) {
				throw new IllegalStateException();
			}
			ArrayMap2.this.removeAt(this.index);
			// Stepping index and lastIndex back by one makes the following next() return to the
			// same position and moves the end in by one, since the map has shrunk by one.
			this.index -= 1;
			this.lastIndex -= 1;
			this.valid = false;
		}
		
		public V setValue(V object) {
			if (!this.valid) {
				throw new IllegalStateException("This container does not support retaining Map.Entry objects");
			}
			return (ArrayMap2.this.setValueAt(this.index, object));
		}
		
		public String toString() {
			return (this.getKey() + "=" + this.getValue());
		}
	}
	
	/**
	 * Only iterator and size are defined; the rest of Set comes from AbstractSet through them, so
	 * contains and remove scan the entries.
	 */
	final class EntrySetView extends AbstractSet<Entry<K, V>> {
		@Override
		public Iterator<Entry<K, V>> iterator() {
			return new EntryIterator();
		}
		
		@Override
		public int size() {
			return ArrayMap2.this.size();
		}
	}
	
	final class KeyIterator extends IndexedIterator<K> {
		KeyIterator() {
			super(ArrayMap2.this.size());
		}
		
		@Override
		protected K elementAt(int index) {
			return ArrayMap2.this.keyAt(index);
		}
		
		@Override
		protected void removeAt(int index) {
			ArrayMap2.this.removeAt(index);
		}
	}
	
	/**
	 * A live view of the keys: removals and clear go to the map, while add and addAll throw, since
	 * a key cannot be added without a value.
	 */
	final class KeySetView implements Set<K> {
		public boolean add(K object) {
			throw new UnsupportedOperationException();
		}
		
		public boolean addAll(Collection<? extends K> collection) {
			throw new UnsupportedOperationException();
		}
		
		public void clear() {
			ArrayMap2.this.clear();
		}
		
		public boolean contains(Object object) {
			return ArrayMap2.this.containsKey(object);
		}
		
		public boolean containsAll(Collection<?> collection) {
			return ArrayMap2.this.containsAllKeys(collection);
		}
		
		@Override
		public boolean equals(Object other) {
			return setEquals(this, other);
		}
		
		@Override
		public int hashCode() {
			// Sum of key hashes with null counted as 0, matching the Set.hashCode contract, so it
			// agrees with equals across Set types.
			int result = 0;
			for (int i = ArrayMap2.this.size() - 1; i >= 0; --i) {
				K obj = ArrayMap2.this.keyAt(i);
				result += obj == null ? 0 : obj.hashCode();
			}
			return result;
		}
		
		public boolean isEmpty() {
			return ArrayMap2.this.isEmpty();
		}
		
		public Iterator<K> iterator() {
			return new KeyIterator();
		}
		
		public boolean remove(Object object) {
			// Unchecked cast; a negative index means the key is absent and nothing changes.
			int index = ArrayMap2.this.indexOfKey((K)object);
			if (index >= 0) {
				ArrayMap2.this.removeAt(index);
				return true;
			}
			return false;
		}
		
		public boolean removeAll(Collection<?> collection) {
			return ArrayMap2.this.removeAllKeys(collection);
		}
		
		public boolean retainAll(Collection<?> collection) {
			return ArrayMap2.this.retainAllKeys(collection);
		}
		
		public int size() {
			return ArrayMap2.this.size();
		}
		
		public Object[] toArray() {
			int size = ArrayMap2.this.size();
			Object[] result = new Object[size];
			for (int i = 0; i < size; ++i) {
				result[i] = ArrayMap2.this.keyAt(i);
			}
			return result;
		}
		
		public <T> T[] toArray(T[] array) {
			int size = this.size();
			// Follows the toArray(T[]) contract: a too-small array is replaced by a new one of the
			// same component type, and in a larger one the slot after the last key is set to null.
			// For example, 2 keys written into a 5-slot array fill slots 0 and 1, set slot 2 to
			// null and leave slots 3 and 4 as they were.
			if (array.length < size) {
				@SuppressWarnings("unchecked") T[] newArray = (T[])Array.newInstance(array.getClass()
				        .getComponentType(), size);
				array = newArray;
			}
			
			for (int i = 0; i < size; ++i) {
				array[i] = (T)ArrayMap2.this.keyAt(i);
			}
			if (array.length > size) {
				array[size] = null;
			}
			return array;
		}
	}
	
	/**
	 * Identical objects are equal; otherwise the other object must be a Set of the same size that
	 * is fully contained. A NullPointerException or ClassCastException from containsAll counts as
	 * not equal.
	 */
	static <T> boolean setEquals(Set<T> thisSet, Object other) {
		if (thisSet == other) {
			return true;
		}
		if (other instanceof Set) {
			Set<?> otherSet = (Set<?>)other;
			try {
				return thisSet.size() == otherSet.size() && thisSet.containsAll(otherSet);
			} catch (NullPointerException ignored) {
			} catch (ClassCastException ignored) {
			}
		}
		return false;
	}
	
	/**
	 * Each view is created on first request and cached, so repeated calls return the same object.
	 */
	EntrySetView entrySetView;
	
	KeySetView keySetView;
	
	ValuesView valuesView;
	
	public ArrayMap2() {
		super();
	}
	
	public ArrayMap2(int capacity) {
		super(capacity);
	}
	
	public ArrayMap2(ArrayMapBase map) {
		super(map);
	}
	
	/**
	 * The casts are unchecked and erased, so a key or value of the wrong type is passed on to the
	 * base class rather than rejected here.
	 */
	public boolean containsValue(Object object) {
		return super.containsValue((V)object);
	}
	
	public boolean containsKey(Object object) {
		return super.containsKey((K)object);
	}
	
	/**
	 * Determines whether or not this collection contains all the keys provided in the parameter.
	 * 
	 * @param collection
	 *            the collection of keys
	 * @return {@code true} if this collection contains all the keys, otherwise {@code false}
	 */
	public boolean containsAllKeys(Collection<?> collection) {
		for (Object key : collection) {
			if (!this.containsKey(key)) {
				return false;
			}
		}
		return true;
	}
	
	public Set<Entry<K, V>> entrySet() {
		return this.entrySetView == null ? this.entrySetView = new EntrySetView() : this.entrySetView;
	}
	
	public V get(Object object) {
		return super.get((K)object);
	}
	
	public Set<K> keySet() {
		return this.keySetView == null ? this.keySetView = new KeySetView() : this.keySetView;
	}
	
	/**
	 * Removes all the elements from this collection that contain any of the keys provided in the parameter.
	 * 
	 * @param collection
	 *            the collection of keys
	 * @return {@code true} if this collection has been changed, otherwise {@code false}
	 */
	public boolean removeAllKeys(Collection<?> collection) {
		// Compares sizes before and after, so the result is true when at least one listed key was
		// present.
		int size = this.size();
		for (Object key : collection) {
			this.remove(key);
		}
		return size != this.size();
	}
	
	/**
	 * Retains only the elements in this collection that contain any of the keys of the provided collection.
	 * 
	 * @param collection
	 *            the collection of keys
	 * @return {@code true} if this collection has been changed, otherwise {@code false}
	 */
	public boolean retainAllKeys(Collection<?> collection) {
		int size = this.size();
		// Walks from the end so removing index i leaves the lower indices, still to be visited,
		// where they are.
		for (int i = this.size() - 1; i >= 0; --i) {
			if (!collection.contains(this.keyAt(i))) {
				this.removeAt(i);
			}
		}
		return size != this.size();
	}
	
	@Override
	public void putAll(Map<? extends K, ? extends V> map) {
		// Grows once up front for the case where every incoming key is new, rather than during the
		// puts.
		this.ensureCapacity(this.size() + map.size());
		for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
			this.put(entry.getKey(), entry.getValue());
		}
	}
	
	public V remove(Object object) {
		return super.remove((K)object);
	}
	
	public Collection<V> values() {
		return this.valuesView == null ? this.valuesView = new ValuesView() : this.valuesView;
	}
	
	final class ValueIterator extends IndexedIterator<V> {
		
		ValueIterator() {
			super(ArrayMap2.this.size());
		}
		
		@Override
		protected V elementAt(int index) {
			return ArrayMap2.this.valueAt(index);
		}
		
		@Override
		protected void removeAt(int index) {
			ArrayMap2.this.removeAt(index);
		}
	}
	
	/**
	 * A live view of the values, which may repeat; like the key view it rejects add and addAll and
	 * writes removals through to the map.
	 */
	final class ValuesView implements Collection<V> {
		
		public boolean add(V object) {
			throw new UnsupportedOperationException();
		}
		
		public boolean addAll(Collection<? extends V> collection) {
			throw new UnsupportedOperationException();
		}
		
		public void clear() {
			ArrayMap2.this.clear();
		}
		
		public boolean contains(Object object) {
			return ArrayMap2.this.indexOfValue((V)object) >= 0;
		}
		
		public boolean containsAll(Collection<?> collection) {
			for (Object value : collection) {
				if (!this.contains(value)) {
					return false;
				}
			}
			return true;
		}
		
		public boolean isEmpty() {
			return ArrayMap2.this.isEmpty();
		}
		
		public Iterator<V> iterator() {
			return new ValueIterator();
		}
		
		public boolean remove(Object object) {
			// Removes only the single entry at the index that indexOfValue reports, even if the
			// value occurs again.
			int index = ArrayMap2.this.indexOfValue((V)object);
			if (index >= 0) {
				ArrayMap2.this.removeAt(index);
				return true;
			}
			return false;
		}
		
		public boolean removeAll(Collection<?> collection) {
			boolean changed = false;
			// After removeAt(i), both i and size step back, so the entry that moved into slot i is
			// checked next. For example, removing a from the values a, b, c sets i to -1, and the
			// next pass at 0 checks b.
			for (int i = 0, size = ArrayMap2.this.size(); i < size; ++i) {
				if (collection.contains(ArrayMap2.this.valueAt(i))) {
					ArrayMap2.this.removeAt(i);
					--i;
					--size;
					changed = true;
				}
			}
			return changed;
		}
		
		public boolean retainAll(Collection<?> collection) {
			boolean changed = false;
			// Same step-back pattern as removeAll, removing entries whose value is absent from the
			// collection.
			for (int i = 0, size = ArrayMap2.this.size(); i < size; ++i) {
				if (!collection.contains(ArrayMap2.this.valueAt(i))) {
					ArrayMap2.this.removeAt(i);
					--i;
					--size;
					changed = true;
				}
			}
			return changed;
		}
		
		public int size() {
			return ArrayMap2.this.size();
		}
		
		public Object[] toArray() {
			int size = ArrayMap2.this.size();
			Object[] result = new Object[size];
			for (int i = 0; i < size; ++i) {
				result[i] = ArrayMap2.this.valueAt(i);
			}
			return result;
		}
		
		/**
		 * Same toArray(T[]) contract as the key view, filled with values.
		 */
		public <T> T[] toArray(T[] array) {
			int size = this.size();
			if (array.length < size) {
				@SuppressWarnings("unchecked") T[] newArray = (T[])Array.newInstance(array.getClass()
				        .getComponentType(), size);
				array = newArray;
			}
			
			for (int i = 0; i < size; ++i) {
				array[i] = (T)ArrayMap2.this.valueAt(i);
			}
			if (array.length > size) {
				array[size] = null;
			}
			return array;
		}
	}
}
