/*
 * Invokes methods by name through Java reflection, either on a given object or on a class named by
 * a string. Both public entry points pass into one private resolver. The resolver works out
 * parameter types from the arguments and first tries an exact public-method lookup. If that fails,
 * it scans public methods by name and argument count, then invokes the match or throws
 * NoSuchMethodException.
 */
package com.samsung.android.sdk.look.smartclip;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ReflectionUtils {
    /**
     * Class.forName loads and initializes the class, and throws ClassNotFoundException when the
     * name does not resolve.
     */
    public static Class<?> getClassByName(String fullName) throws ClassNotFoundException {
        return Class.forName(fullName);
    }

    /**
     * The class name passed on is null, so the resolver takes the class from the instance instead.
     */
    public static Object invokeMethod(Object instance, String methodName, Object... parameters) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        return invokeMethod(instance, null, methodName, parameters);
    }

    /**
     * A null instance makes the resolver load className by name, and Method.invoke ignores the
     * receiver when the method is static.
     */
    public static Object invokeStaticMethod(String className, String methodName, Object... parameters) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        return invokeMethod(null, className, methodName, parameters);
    }

    private static Object invokeMethod(Object instance, String className, String methodName, Object... parameters) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        Class<?> cls;
        if (instance == null) {
            cls = getClassByName(className);
        } else {
            cls = instance.getClass();
        }
        // Boxed primitives map to their primitive class, so getMethod can find an exact primitive
        // signature. For example, an Integer 5 yields int.class and matches foo(int) rather than
        // foo(Integer).
        Class[] paramTypes = new Class[parameters.length];
        int i = 0;
        while (true) {
            if (i >= parameters.length) {
                break;
            }
            Object parameter = parameters[i];
            if (parameter instanceof Integer) {
                paramTypes[i] = Integer.TYPE;
            } else if (parameter instanceof Long) {
                paramTypes[i] = Long.TYPE;
            } else if (parameter instanceof Short) {
                paramTypes[i] = Short.TYPE;
            } else if (parameter instanceof Byte) {
                paramTypes[i] = Byte.TYPE;
            } else if (parameter instanceof Character) {
                paramTypes[i] = Character.TYPE;
            } else if (parameter instanceof Boolean) {
                paramTypes[i] = Boolean.TYPE;
            } else if (parameter instanceof Float) {
                paramTypes[i] = Float.TYPE;
            } else if (parameter instanceof Double) {
                paramTypes[i] = Double.TYPE;
            } else {
                paramTypes[i] = parameter.getClass();
            }
            i++;
        }
        Method resolvedMethod = null;
        try {
            // getMethod needs exact parameter types and sees only public methods, inherited ones
            // included.
            resolvedMethod = cls.getMethod(methodName, paramTypes);
        } catch (NoSuchMethodException e) {
            // No exact match: take the first public method whose parameters accept the given arguments
            search:
            for (Method method : cls.getMethods()) {
                if (methodName.equals(method.getName())) {
                    Class<?>[] types = method.getParameterTypes();
                    // Only overloads with the same number of parameters are tried. getMethods
                    // returns them in no fixed order, and the first one that fits wins.
                    if (types.length == parameters.length) {
                        int j = 0;
                        while (true) {
                            if (j >= types.length) {
                                resolvedMethod = method;
                                break search;
                            } else if (types[j].isPrimitive()) {
                                if (!types[j].getName().equals(paramTypes[j].getName())) {
                                    break;
                                }
                                j++;
                            } else if (parameters[j] != null && !types[j].isInstance(parameters[j])) {
                                break;
                            } else {
                                j++;
                            }
                        }
                    }
                }
            }
        }
        if (resolvedMethod != null) {
            // invoke unboxes arguments for primitive parameters, and it wraps anything the target
            // throws in InvocationTargetException.
            return resolvedMethod.invoke(instance, parameters);
        }
        // This is reached when neither lookup matched, and gives a message such as "Could not find
        // java.lang.String.foo() method".
        throw new NoSuchMethodException("Could not find " + cls.getName() + "." + methodName + "() method");
    }
}
