/*
 * getInstance creates one SingletonHolder on first call under the class lock, then returns it.
 */
package encoding;

public final class SingletonHolder {

    public static SingletonHolder instance;

    public static synchronized SingletonHolder getInstance() {
        if (instance == null) {
            instance = new SingletonHolder();
        }
        return instance;
    }
}
