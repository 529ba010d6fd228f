#!/usr/bin/env python3
"""Keep aapt's resource ids equal to the project's R.java.

  pins.py gen R.java OUT_RES RES_DIR...
      Write OUT_RES/values/public.xml, pinning every resource that the RES_DIRs
      define to R.java's id (aapt takes OUT_RES as one more -S). Fails when a
      defined resource has no field in R.java.
  pins.py check R.java PACKAGE RESOURCES_AP [GENERATED_R.java...]
      Fails when a resource of PACKAGE in RESOURCES_AP does not have R.java's
      id, or a GENERATED_R.java field differs from R.java's field of that name.
"""
import os
import re
import subprocess
import sys
import xml.etree.ElementTree as ET
from xml.sax.saxutils import quoteattr

CLASS_RE = re.compile(r'\bclass\s+(\w+)')
INT_RE = re.compile(r'\bint\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')
ARRAY_RE = re.compile(r'\bint\[\]\s+(\w+)\s*=\s*\{([^}]*)\}', re.S)
PLUS_ID_RE = re.compile(r'@\+(?:([\w.]+):)?id/([\w.]+)')
SPEC_RE = re.compile(r'spec resource (0x[0-9a-fA-F]{8}) ([^:\s]+):([^/\s]+)/(.+): flags=')
ARRAY_TAGS = ('array', 'string-array', 'integer-array')
NO_RESOURCE_TAGS = ('eat-comment', 'skip', 'public', 'add-resource', 'java-symbol', 'symbol')


def fail(lines):
    for line in lines:
        print('pins: ' + line, file=sys.stderr)
    sys.exit(1)


def read_r(path):
    """{class: {field: int or tuple of ints}} of an R.java."""
    with open(path, encoding='utf-8') as f:
        text = re.sub(r'/\*.*?\*/|//[^\n]*', '', f.read(), flags=re.S)  # drop comments
    classes = {}
    # Each nested class runs up to the next "class" keyword.
    parts = CLASS_RE.split(text)
    for i in range(3, len(parts), 2):
        fields = classes.setdefault(parts[i], {})
        body = parts[i + 1]
        for name, values in ARRAY_RE.findall(body):
            fields[name] = tuple(int(v, 0) for v in values.replace(',', ' ').split())
        for name, value in INT_RE.findall(ARRAY_RE.sub('', body)):
            fields[name] = int(value, 0)
    return classes


def ignored(name):
    # aapt's default ignore pattern
    return (name.startswith('.') or name.endswith('~') or name.endswith('.scc')
            or name.lower() in ('cvs', 'thumbs.db', 'picasa.ini'))


def attr_and_values(elem, src, found):
    name = elem.get('name', '')
    if name and ':' not in name:
        found.append(('attr', name, src))
    for child in elem:
        if child.tag in ('enum', 'flag') and child.get('name'):
            found.append(('id', child.get('name'), src))  # aapt makes an id of each enum/flag


def values_resources(path, src, found):
    try:
        root = ET.parse(path).getroot()
    except ET.ParseError as e:
        fail(['%s: %s' % (src, e)])
    for elem in root:
        if not isinstance(elem.tag, str) or elem.tag in NO_RESOURCE_TAGS:
            continue
        if elem.tag == 'declare-styleable':
            for child in elem:
                if child.tag == 'attr':
                    attr_and_values(child, src, found)
        elif elem.tag == 'attr':
            attr_and_values(elem, src, found)
        elif elem.get('name'):
            if elem.tag == 'item':
                rtype = elem.get('type')
            elif elem.tag in ARRAY_TAGS:
                rtype = 'array'
            else:
                rtype = elem.tag
            if rtype:
                found.append((rtype, elem.get('name'), src))


def defined_resources(res_dirs):
    """[(type, name, source)] of everything the res dirs define."""
    found = []
    for res in res_dirs:
        for sub in sorted(os.listdir(res)):
            subdir = os.path.join(res, sub)
            if ignored(sub) or sub.startswith('_') or not os.path.isdir(subdir):
                continue
            rtype = sub.split('-')[0]
            for fname in sorted(os.listdir(subdir)):
                path = os.path.join(subdir, fname)
                if ignored(fname) or not os.path.isfile(path):
                    continue
                src = os.path.join(res, sub, fname)
                if rtype == 'values':
                    if fname.endswith('.xml'):
                        values_resources(path, src, found)
                else:
                    found.append((rtype, fname.split('.')[0], src))
                if fname.endswith('.xml'):
                    with open(path, encoding='utf-8', errors='replace') as f:
                        for pkg, name in PLUS_ID_RE.findall(f.read()):
                            if pkg != 'android':
                                found.append(('id', name, src))
    return found


def field(name):
    return name.replace('.', '_')  # aapt's R field of a resource name


def gen(r_path, out_res, res_dirs):
    r = read_r(r_path)
    pins = {}
    missing = []
    for rtype, name, src in defined_resources(res_dirs):
        value = r.get(rtype, {}).get(field(name))
        if not isinstance(value, int):
            missing.append('%s defines %s/%s, but %s has no R.%s.%s' % (src, rtype, name, r_path, rtype, field(name)))
        else:
            pins[(rtype, name)] = value
    if missing:
        fail(sorted(set(missing)) + ['add these to R.java (unused value) or rename the resource'])
    public = os.path.join(out_res, 'values', 'public.xml')
    os.makedirs(os.path.dirname(public), exist_ok=True)
    with open(public, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- generated by tools/pins.py from %s -->\n<resources>\n' % r_path)
        for (rtype, name), value in sorted(pins.items()):
            f.write('    <public type=%s name=%s id="0x%08x"/>\n' % (quoteattr(rtype), quoteattr(name), value))
        for rtype, name in sorted(pins):
            if rtype == 'id':  # an id made only by @+id counts as undefined for <public>
                f.write('    <item type="id" name=%s/>\n' % quoteattr(name))
        f.write('</resources>\n')
    print('pins: %d resources pinned to %s in %s' % (len(pins), r_path, public))


def check(r_path, package, ap, generated):
    r = read_r(r_path)
    dump = subprocess.run(['aapt', 'dump', 'resources', ap], capture_output=True, text=True)
    if dump.returncode != 0:
        fail(['aapt dump resources %s failed: %s' % (ap, dump.stderr.strip())])
    bad = []
    count = 0
    for value, pkg, rtype, name in SPEC_RE.findall(dump.stdout):
        if pkg != package:
            continue
        count += 1
        want = r.get(rtype, {}).get(field(name))
        if want is None:
            bad.append('%s has %s %s/%s, which %s lacks' % (ap, value, rtype, name, r_path))
        elif want != int(value, 16):
            bad.append('%s has %s %s/%s, but R.%s.%s = 0x%08x' % (ap, value, rtype, name, rtype, field(name), want))
    if count == 0:
        bad.append('no resources of %s in %s' % (package, ap))
    shared = 0
    for path in generated:
        for cls, fields in read_r(path).items():
            for name, value in fields.items():
                want = r.get(cls, {}).get(name)
                shared += want is not None
                if want is not None and want != value:
                    bad.append('%s: R.%s.%s = %s, but %s has %s' % (path, cls, name, show(value), r_path, show(want)))
    if bad:
        fail(bad + ['resource ids differ from R.java: the pins (tools/pins.py gen) did not take'])
    print('pins: %d resources in %s and %d fields of generated R carry R.java values' % (count, ap, shared))


def show(value):
    if isinstance(value, int):
        return '0x%08x' % value if value > 0xffff else str(value)
    return '{%s}' % ', '.join('0x%x' % v for v in value)


def main(args):
    if len(args) >= 4 and args[0] == 'gen':
        gen(args[1], args[2], args[3:])
    elif len(args) >= 4 and args[0] == 'check':
        check(args[1], args[2], args[3], args[4:])
    else:
        fail([__doc__])


if __name__ == '__main__':
    main(sys.argv[1:])
